package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a container of named entries. */
public class EntryContainer {
    public final Map<String, EntryValue> entries = new LinkedHashMap<>();

    public void put(String key, EntryValue value) {
        this.entries.put(key, value);
    }
}
