// Stand-in for Minecraft's SpriteIconButton: a button drawn as a sprite that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SpriteIconButton {
    public interface OnPress {
        void onPress(SpriteIconButton button);
    }

    private final OnPress onPress;
    private final int width, height, spriteWidth, spriteHeight;
    private final Identifier sprite;
    private int x, y;
    public boolean active = true;

    private SpriteIconButton(Builder builder) {
        onPress = builder.onPress;
        width = builder.width;
        height = builder.height;
        sprite = builder.sprite;
        spriteWidth = builder.spriteWidth;
        spriteHeight = builder.spriteHeight;
    }

    /**
     * The message and iconOnly are ignored, so the button has no label or tooltip here.
     */
    public static Builder builder(Component message, OnPress onPress, boolean iconOnly) {
        return new Builder(onPress);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                Identifier.withDefaultNamespace(active ? "widget/button" : "widget/button_disabled"), x, y, width, height);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x + (width - spriteWidth) / 2,
                y + (height - spriteHeight) / 2, spriteWidth, spriteHeight);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Any mouse button presses it here; Minecraft's buttons respond only to the left button
        // and also play a click sound.
        if (!active || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height)
            return false;
        onPress.onPress(this);
        return true;
    }

    public static class Builder {
        private final OnPress onPress;
        private int width, height, spriteWidth, spriteHeight;
        private Identifier sprite;

        Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder sprite(Identifier sprite, int width, int height) {
            this.sprite = sprite;
            spriteWidth = width;
            spriteHeight = height;
            return this;
        }

        public SpriteIconButton build() {
            return new SpriteIconButton(this);
        }
    }
}
