/*
 * Runs an action with the player's shift input forced on or off. It reports this to the server
 * before the action, and afterwards restores and reports the original input even if the action
 * throws.
 */
package io.github.evrinia.inventorytabs;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerInputPacket;
import net.minecraft.world.entity.player.Input;

public final class TabInteraction {
	private TabInteraction() {
	}

	public static void withShift(LocalPlayer player, boolean shift, Runnable action) {
		Input original = player.input.keyPresses;
		Input modified = new Input(
				original.forward(),
				original.backward(),
				original.left(),
				original.right(),
				original.jump(),
				shift,
				original.sprint());
		try {
			player.input.keyPresses = modified;
			player.setShiftKeyDown(shift);
			// The server is told the forced input before the action runs, so it handles the action
			// with that shift state.
			player.connection.send(new ServerboundPlayerInputPacket(modified));
			action.run();
		} finally {
			player.input.keyPresses = original;
			player.setShiftKeyDown(original.shift());
			player.connection.send(new ServerboundPlayerInputPacket(original));
		}
	}
}
