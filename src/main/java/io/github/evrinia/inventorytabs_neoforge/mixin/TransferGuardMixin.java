/*
 * Cancels container clicks, recipe placements and inventory button clicks before they are sent
 * while a carried-item transfer is busy or a tab is opening. Clicks that CarriedItemTransfer marks
 * as its own transfer clicks are let through.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import io.github.evrinia.inventorytabs_neoforge.CarriedItemTransfer;
import io.github.evrinia.inventorytabs_neoforge.TabManager;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class TransferGuardMixin {

    /**
     * One handler serves all three targets. Because it takes only the CallbackInfo, it fits each
     * method whatever that method's parameters are.
     */
    @Inject(method = {"handleContainerInput", "handlePlaceRecipe", "handleInventoryButtonClick"},
            at = @At("HEAD"), cancellable = true)
    private void guardTransfer(CallbackInfo ci) {
        // Without the isTransferClick exemption, the transfer's own clicks would also be cancelled
        // whenever either flag is set.
        if ((CarriedItemTransfer.busy() || TabManager.isOpeningTab()) && !CarriedItemTransfer.isTransferClick()) {
            ci.cancel();
        }
    }
}
