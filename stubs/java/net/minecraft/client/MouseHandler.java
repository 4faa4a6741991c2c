// Stand-in for Minecraft's MouseHandler: the pointer's place, grabbing, and button events sent to the screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public class MouseHandler {
    private final Minecraft minecraft;
    public double x, y;
    private boolean mouseGrabbed;
    private int heldButton = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Only a flag is set here; Minecraft's grabMouse also hides and locks the cursor through GLFW.
     */
    public void grabMouse() {
        mouseGrabbed = true;
    }

    public void releaseMouse() {
        mouseGrabbed = false;
    }

    public void move(double x, double y) {
        double dragX = x - this.x, dragY = y - this.y;
        this.x = x;
        this.y = y;
        Screen screen = minecraft.gui.screen();
        if (heldButton >= 0 && screen != null)
            screen.mouseDragged(new MouseButtonEvent(x, y, heldButton), dragX, dragY);
    }

    public void press(int button) {
        heldButton = button;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    public void release(int button) {
        heldButton = -1;
        Screen screen = minecraft.gui.screen();
        if (screen != null) screen.mouseReleased(new MouseButtonEvent(x, y, button));
    }
}
