/*
 * Casts its argument to EntryContainer, puts the stored key and value into it, and returns that
 * same container changed in place.
 */
package unnamed;

public final class PutEntryFunction implements ObjectFunction {

    public final String key;
    public final EntryValue value;

    public PutEntryFunction(String key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        // An argument of any other type throws ClassCastException.
        EntryContainer container = (EntryContainer) obj;
        container.put(this.key, this.value);
        return container;
    }
}
