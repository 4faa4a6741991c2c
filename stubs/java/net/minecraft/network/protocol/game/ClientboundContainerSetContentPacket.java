// Stand-in for Minecraft's ClientboundContainerSetContentPacket.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/**
 * No state id, which Minecraft's packet carries.
 */
public record ClientboundContainerSetContentPacket(int containerId, List<ItemStack> items, ItemStack carriedItem)
        implements Packet {
}
