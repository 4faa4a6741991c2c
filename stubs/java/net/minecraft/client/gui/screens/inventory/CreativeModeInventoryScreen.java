// Stand-in for Minecraft's CreativeModeInventoryScreen, the one container screen the mod leaves without tabs.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public CreativeModeInventoryScreen(LocalPlayer player) {
        super(player.inventoryMenu, player.getInventory(), Component.translatable("itemGroup.inventory"));
        imageWidth = 195;
    }
}
