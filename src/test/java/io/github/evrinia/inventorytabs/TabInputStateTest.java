/*
 * Checks TabInputState's capture of one mouse button. Only the captured button counts as dragging,
 * and its release reports true once, then false. A later beginPress or clear drops the capture, so
 * dragging and release both give false afterwards.
 */
package io.github.evrinia.inventorytabs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TabInputStateTest {
    @Test
    void aCapturedButtonDragsAndIsReleasedOnce() {
        TabInputState state = new TabInputState();
        state.capture(0);
        assertTrue(state.dragging(0));
        assertFalse(state.dragging(1));
        assertTrue(state.release(0));
        assertFalse(state.release(0));
    }

    @Test
    void aNewPressOrClearDropsTheEarlierCapture() {
        TabInputState state = new TabInputState();
        state.capture(0);
        state.beginPress(0);
        assertFalse(state.dragging(0));
        state.capture(1);
        state.clear();
        assertFalse(state.release(1));
    }
}
