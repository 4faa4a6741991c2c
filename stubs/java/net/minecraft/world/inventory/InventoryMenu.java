// Stand-in for Minecraft's InventoryMenu: the player's own menu, container id 0.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        // Only the 36 inventory slots, unlike Minecraft's, which adds crafting, armor and offhand
        // slots first.
        addStandardInventorySlots(inventory, 84);
    }
}
