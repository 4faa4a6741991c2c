/*
 * Calls TabManager.onRiddenInventoryRequested whenever the local player sends its open-inventory
 * request, before the request itself is sent.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import io.github.evrinia.inventorytabs_neoforge.TabManager;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class RidingInventoryMixin {

    @Inject(method = "sendOpenInventory", at = @At("HEAD"))
    private void selectRiddenInventory(CallbackInfo ci) {
        TabManager.onRiddenInventoryRequested();
    }
}
