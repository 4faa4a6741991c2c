// Stand-in for Minecraft's ServerboundUseItemOnPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

/**
 * Carries a position, not Minecraft's full hit result.
 */
public record ServerboundUseItemOnPacket(InteractionHand hand, BlockPos pos) implements Packet {
}
