// Stand-in for Minecraft's ServerboundContainerClickPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ContainerInput;

/**
 * Lacks the state id and changed slots of Minecraft's packet.
 */
public record ServerboundContainerClickPacket(int containerId, int slot, int button, ContainerInput input)
        implements Packet {
}
