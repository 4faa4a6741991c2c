// Stand-in for Minecraft's ChestMenu: a container's rows above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public final int rows;

    public ChestMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        // Rounds up, unlike Minecraft's, which takes the row count as an argument and checks the
        // size.
        rows = (container.getContainerSize() + 8) / 9;
        for (int i = 0; i < container.getContainerSize(); i++)
            addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 31 + rows * 18);
    }
}
