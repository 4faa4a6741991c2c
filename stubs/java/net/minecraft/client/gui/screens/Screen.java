// Stand-in for Minecraft's Screen: title, size, input handlers and closing with Escape.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static final int KEY_ESCAPE = 256;
    protected final Component title;
    protected Minecraft minecraft;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here; Minecraft first asks shouldCloseOnEsc and also handles Tab
        // focus navigation.
        if (event.key() != KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }
}
