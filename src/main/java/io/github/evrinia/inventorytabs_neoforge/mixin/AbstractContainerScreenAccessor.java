/*
 * Exposes the container screen's protected image width and left and top position through Mixin
 * accessors, so code outside that class can read where the window is drawn.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {

    @Accessor("imageWidth")
    int getImageWidth();

    @Accessor("leftPos")
    int getLeftPos();

    @Accessor("topPos")
    int getTopPos();
}
