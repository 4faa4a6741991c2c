/*
 * Lets a caller run an action as if shift were held or released, keeping the local player and the
 * server in step.
 */
package io.github.evrinia.inventorytabs_neoforge;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerInputPacket;
import net.minecraft.world.entity.player.Input;

public final class TabInteraction {

    private TabInteraction() {}

    /**
     * Runs the action with the shift state temporarily overridden, both on the
     * client and towards the server, and restores the previous input afterwards.
     */
    public static void withShift(LocalPlayer player, boolean shiftDown, Runnable action) {
        Input previousInput = player.input.keyPresses;
        // Input is rebuilt field by field with only the shift flag replaced.
        Input temporaryInput = new Input(
                previousInput.forward(),
                previousInput.backward(),
                previousInput.left(),
                previousInput.right(),
                previousInput.jump(),
                shiftDown,
                previousInput.sprint());
        try {
            player.input.keyPresses = temporaryInput;
            player.setShiftKeyDown(shiftDown);
            player.connection.send(new ServerboundPlayerInputPacket(temporaryInput));
            action.run();
        } finally {
            player.input.keyPresses = previousInput;
            player.setShiftKeyDown(previousInput.shift());
            player.connection.send(new ServerboundPlayerInputPacket(previousInput));
        }
    }
}
