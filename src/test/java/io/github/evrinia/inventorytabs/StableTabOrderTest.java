/*
 * Checks that StableTabOrder.update keeps known entries in place, drops vanished ones and appends
 * new ones. For example, a,b,c followed by d,c,a gives a,c,d. After clear, d,c is kept in the
 * order given.
 */
package io.github.evrinia.inventorytabs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class StableTabOrderTest {
    @Test
    void knownTabsKeepTheirPlacesVanishedOnesGoAndNewOnesAreAppended() {
        StableTabOrder order = new StableTabOrder();
        assertEquals(List.of("a", "b", "c"), order.update(List.of("a", "b", "c")));
        assertEquals(List.of("a", "c", "d"), order.update(List.of("d", "c", "a")));
        order.clear();
        assertEquals(List.of("d", "c"), order.update(List.of("d", "c")));
    }
}
