// Stand-in for the game's Registry (class_2378).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }
}
