package unnamed;

/** Stand-in for something that fills in a FormatTarget. */
public interface FormatPopulatorInterface {
    void populate(FormatTarget target);
}
