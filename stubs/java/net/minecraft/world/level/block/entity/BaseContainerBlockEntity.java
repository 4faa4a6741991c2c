// Stand-in for Minecraft's BaseContainerBlockEntity: a block's container, its menu and its custom name.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    private final SimpleContainer items;
    private final String title;
    public Component customName;

    public BaseContainerBlockEntity(int size, String title) {
        items = new SimpleContainer(size);
        this.title = title;
    }

    @Override
    public int getContainerSize() {
        return items.getContainerSize();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.getItem(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.setItem(slot, stack);
    }

    @Override
    public boolean hasCustomName() {
        return customName != null;
    }

    @Override
    public Component getDisplayName() {
        return hasCustomName() ? customName : Component.translatable(title);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Every container opens as a chest menu here, whereas each of Minecraft's block entities
        // builds its own menu, such as a furnace or hopper menu.
        return new ChestMenu(containerId, inventory, this);
    }
}
