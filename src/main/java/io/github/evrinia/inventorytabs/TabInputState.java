/*
 * Records which mouse buttons a tab captured during the current press.
 */
package io.github.evrinia.inventorytabs;

import java.util.HashSet;
import java.util.Set;

public final class TabInputState {
	private final Set<Integer> buttons = new HashSet<>();

	/**
	 * A new press forgets any capture left from before, so only a capture made during this press
	 * counts.
	 */
	public void beginPress(int button) {
		buttons.remove(button);
	}

	public void capture(int button) {
		buttons.add(button);
	}

	public boolean dragging(int button) {
		return buttons.contains(button);
	}

	/**
	 * Returns true only if the button was captured, and clears it either way.
	 */
	public boolean release(int button) {
		return buttons.remove(button);
	}

	public void clear() {
		buttons.clear();
	}
}
