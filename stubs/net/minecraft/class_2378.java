// Plain stand-in for Minecraft 1.20.1's Registry: entries by id, in the order they were
// registered.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public static <T> T method_10230(class_2378<? super T> registry, String id, T entry) {
        // A repeated id replaces the old entry here; Minecraft's registry rejects a duplicate id.
        registry.entries.put(id, entry);
        return entry;
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
