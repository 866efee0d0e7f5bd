package unnamed;

/** Stand-in for a value kept in an EntryContainer. */
public class EntryValue {
    public final Object value;

    public EntryValue(Object value) {
        this.value = value;
    }
}
