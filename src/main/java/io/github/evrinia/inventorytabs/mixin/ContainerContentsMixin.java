/*
 * Hooks the client's handling of a full container-contents packet so that, once the handler's own
 * body has run, the same packet is passed on to CarriedItemTransfer.onContents.
 */
package io.github.evrinia.inventorytabs.mixin;

import io.github.evrinia.inventorytabs.CarriedItemTransfer;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ContainerContentsMixin {

    /**
     * TAIL places the call at the end of the handler, so onContents runs after the vanilla code
     * has handled the packet, not before it.
     */
    @Inject(method = "handleContainerContent", at = @At("TAIL"))
    private void restoreCarried(ClientboundContainerSetContentPacket packet, CallbackInfo ci) {
        CarriedItemTransfer.onContents(packet);
    }
}
