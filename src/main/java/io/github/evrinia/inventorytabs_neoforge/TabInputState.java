package io.github.evrinia.inventorytabs_neoforge;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which pointer buttons were captured by a tab press, so that the
 * matching drag and release events can be recognised.
 */
public final class TabInputState {
    /**
     * Set has no index-based remove, so remove(button) removes the boxed button value.
     */
    private final Set<Integer> buttons = new HashSet<>();

    /** Drops any earlier capture of this button. */
    public void beginPress(int button) {
        buttons.remove(button);
    }

    public void capture(int button) {
        buttons.add(button);
    }

    public boolean dragging(int button) {
        return buttons.contains(button);
    }

    /** Returns true only if this button was captured; the capture is released. */
    public boolean release(int button) {
        return buttons.remove(button);
    }

    public void clear() {
        buttons.clear();
    }
}
