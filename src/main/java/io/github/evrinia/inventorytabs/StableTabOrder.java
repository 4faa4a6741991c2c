/*
 * Keeps tab keys in a stable order across updates: keys no longer discovered are dropped, and new
 * ones are appended in discovery order.
 */
package io.github.evrinia.inventorytabs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StableTabOrder {
	private final List<String> keys = new ArrayList<>();

	/**
	 * For example, keys [a, b] updated with [c, b] become [b, c], and a duplicate key is added
	 * once.
	 */
	public List<String> update(List<String> discoveredKeys) {
		Set<String> present = new HashSet<>(discoveredKeys);
		keys.removeIf(key -> !present.contains(key));
		Set<String> known = new HashSet<>(keys);
		for (String key : discoveredKeys) {
			if (known.add(key)) {
				keys.add(key);
			}
		}
		return List.copyOf(keys);
	}

	public void clear() {
		keys.clear();
	}
}
