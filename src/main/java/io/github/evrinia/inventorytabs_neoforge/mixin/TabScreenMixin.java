/*
 * Attaches TabManager to container screens for the inventorytabs_neoforge package, with the same
 * hooks as the mixin of the same name in the inventorytabs package. Setup follows init, and the
 * tabs are drawn once the screen has built its render state. Clicks, drags, releases and the two
 * tab keys are offered to TabManager first, and a true answer ends the screen's own handling.
 * Closing cancels an opening in progress.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import io.github.evrinia.inventorytabs_neoforge.InventoryTabs;
import io.github.evrinia.inventorytabs_neoforge.TabManager;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public class TabScreenMixin {

    @Inject(method = "init", at = @At("TAIL"))
    private void initTabs(CallbackInfo ci) {
        TabManager.onInit();
    }

    /**
     * The tabs are added at the tail, after everything the screen itself extracts for this frame.
     * The double cast lets the mixin pass itself as the screen.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void renderTabs(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        TabManager.renderTabs(context, (AbstractContainerScreen<?>) (Object) this, mouseX, mouseY);
    }

    /**
     * Returning true through cir stops mouseClicked here; otherwise the screen processes the click
     * normally.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void clickTabs(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (TabManager.mouseClicked(event, doubleClick, (AbstractContainerScreen<?>) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void dragTabs(MouseButtonEvent event, double dragX, double dragY, CallbackInfoReturnable<Boolean> cir) {
        if (TabManager.mouseDragged(event)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void releaseTabs(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (TabManager.mouseReleased(event)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Only one mapping is tried per key, with next first. A declined match falls through to the
     * screen.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void cycleTabs(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (InventoryTabs.NEXT_TAB.matches(event)) {
            if (TabManager.onNextTab()) cir.setReturnValue(true);
        } else if (InventoryTabs.PREVIOUS_TAB.matches(event)) {
            if (TabManager.onPreviousTab()) cir.setReturnValue(true);
        }
    }

    /**
     * Runs before the screen's own onClose body, so no tab opening stays pending after the screen
     * closes.
     */
    @Inject(method = "onClose", at = @At("HEAD"))
    private void cancelOpening(CallbackInfo ci) {
        TabManager.cancelOpening();
    }
}
