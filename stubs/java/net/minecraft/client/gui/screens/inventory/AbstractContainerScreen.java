// Stand-in for Minecraft's AbstractContainerScreen: a menu's window with its slots, the cursor stack and slot clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Slot slot : menu.slots)
            extractSlot(graphics, slot);
        ItemStack carried = menu.getCarried();
        if (!carried.isEmpty()) graphics.floatingItem(carried, mouseX - 8, mouseY - 8);
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot) {
        graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Slot slot : menu.slots)
            if (event.x() >= leftPos + slot.x && event.x() < leftPos + slot.x + 16
                    && event.y() >= topPos + slot.y && event.y() < topPos + slot.y + 16) {
                // Every click becomes a plain PICKUP; shift-clicks and clicks outside the window
                // are not translated as Minecraft does.
                minecraft.gameMode.handleContainerInput(menu.containerId, slot.index, event.button(),
                        ContainerInput.PICKUP, minecraft.player);
                return true;
            }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (super.keyPressed(event)) return true;
        if (!minecraft.options.keyInventory.matches(event)) return false;
        onClose();
        return true;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
    }
}
