package unnamed;

/** Stand-in for a one-argument function over plain objects. */
public interface ObjectFunction {
    Object apply(Object obj);
}
