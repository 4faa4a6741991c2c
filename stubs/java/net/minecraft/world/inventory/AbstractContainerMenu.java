// Stand-in for Minecraft's AbstractContainerMenu: slots, the cursor stack, and a pickup click that swaps them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected void addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
    }

    protected void addStandardInventorySlots(Inventory inventory, int top) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                addSlot(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, top + row * 18));
        for (int column = 0; column < 9; column++)
            addSlot(new Slot(inventory, column, 8 + column * 18, top + 58));
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public List<ItemStack> getItems() {
        return slots.stream().map(Slot::getItem).toList();
    }

    public void initializeContents(List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size(); i++)
            slots.get(i).set(items.get(i));
        this.carried = carried;
    }

    /**
     * Only a pickup click is handled, as a plain swap of slot and cursor stacks, whereas Minecraft
     * also merges like stacks, splits them on right click, and handles other inputs.
     */
    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
        if (input != ContainerInput.PICKUP || slotIndex < 0 || slotIndex >= slots.size()) return;
        Slot slot = slots.get(slotIndex);
        ItemStack taken = slot.getItem();
        slot.set(carried);
        carried = taken;
    }
}
