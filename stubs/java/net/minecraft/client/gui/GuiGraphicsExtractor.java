// Stand-in for Minecraft's GuiGraphicsExtractor: records what a frame draws instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Drawn(Object what, int x, int y) {
    }

    public final List<Drawn> sprites = new ArrayList<>();
    public final List<Drawn> items = new ArrayList<>();
    public ItemStack floatingItem = ItemStack.EMPTY;
    public Component tooltip;
    public CursorTypes cursor;

    /**
     * Does nothing, so unlike in Minecraft, nothing drawn is clipped.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        sprites.add(new Drawn(sprite, x, y));
    }

    public void item(ItemStack stack, int x, int y) {
        items.add(new Drawn(stack, x, y));
    }

    public void floatingItem(ItemStack stack, int x, int y) {
        // Keeps only the last stack and drops its position.
        floatingItem = stack;
    }

    public void requestCursor(CursorTypes cursor) {
        this.cursor = cursor;
    }

    public void setTooltipForNextFrame(Font font, Component tooltip, int x, int y) {
        this.tooltip = tooltip;
    }
}
