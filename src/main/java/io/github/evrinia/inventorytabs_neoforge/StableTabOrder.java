/*
 * Remembers tab keys in first-seen order across rescans so existing tabs keep their positions.
 */
package io.github.evrinia.inventorytabs_neoforge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Keeps tab positions stable while newly discovered tabs are appended in scan order. */
public final class StableTabOrder {
    private final List<String> keys = new ArrayList<>();

    /**
     * Drops vanished keys and appends new ones once each; e.g. [a, b, c] with scan [c, d, a] gives
     * [a, c, d]. The returned list is an unmodifiable copy.
     */
    public List<String> update(List<String> discovered) {
        HashSet<String> present = new HashSet<>(discovered);
        keys.removeIf(key -> !present.contains(key));

        HashSet<String> known = new HashSet<>(keys);
        for (String key : discovered) {
            if (known.add(key)) keys.add(key);
        }
        return List.copyOf(keys);
    }

    public void clear() {
        keys.clear();
    }
}
