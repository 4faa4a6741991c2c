// Stand-in for Minecraft's Gui: the open screen and the overlay message.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    public Component overlayMessage;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            minecraft.mouseHandler.grabMouse();
        } else {
            minecraft.mouseHandler.releaseMouse();
            // Uses a fixed 480 by 300 size, where Minecraft uses the scaled window size.
            screen.init(minecraft, 480, 300);
        }
    }

    public void setOverlayMessage(Component message) {
        overlayMessage = message;
    }
}
