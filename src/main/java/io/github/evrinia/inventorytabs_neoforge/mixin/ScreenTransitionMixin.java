/*
 * Blocks requests to clear the open screen, that is setScreen with null, while
 * TabManager.keepTransitionScreen returns true, so the outgoing screen stays shown. Opening a
 * non-null screen is never blocked here.
 */
package io.github.evrinia.inventorytabs_neoforge.mixin;

import io.github.evrinia.inventorytabs_neoforge.TabManager;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class ScreenTransitionMixin {

    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void keepOutgoingTabVisible(Screen incomingScreen, CallbackInfo ci) {
        // Because of short-circuiting, keepTransitionScreen is asked only when the screen would be
        // cleared, never when a real screen is being set.
        if (incomingScreen == null && TabManager.keepTransitionScreen()) {
            ci.cancel();
        }
    }
}
