/*
 * Changes how container screens are drawn, in two ways. The stack that extractRenderState draws as
 * the cursor's carried item comes from CarriedItemTransfer.displayCarried instead of the menu. A
 * slot for which CarriedItemTransfer.hideStashSlot returns true is not drawn at all.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import io.github.evrinia.inventorytabs_neoforge.CarriedItemTransfer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class CarriedItemDisplayMixin {

    /**
     * Without an ordinal, every getCarried call inside extractRenderState is redirected, but only
     * there: other code calling menu.getCarried still gets the menu's own value.
     */
    @Redirect(method = "extractRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/inventory/AbstractContainerMenu;getCarried()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack displayCarried(AbstractContainerMenu menu) {
        return CarriedItemTransfer.displayCarried(menu);
    }

    /**
     * Cancelling at HEAD skips the slot's whole draw, so neither its item nor anything else for
     * that slot reaches the graphics.
     */
    @Inject(method = "extractSlot", at = @At("HEAD"), cancellable = true)
    private void hideStashSlot(GuiGraphicsExtractor context, Slot slot, CallbackInfo ci) {
        if (CarriedItemTransfer.hideStashSlot(slot)) {
            ci.cancel();
        }
    }
}
