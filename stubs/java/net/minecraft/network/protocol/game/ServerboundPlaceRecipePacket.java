// Stand-in for Minecraft's ServerboundPlaceRecipePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundPlaceRecipePacket(int containerId, int recipe, boolean useMaxItems) implements Packet {
}
