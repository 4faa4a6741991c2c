// Stand-in for Minecraft's ServerboundPlayerCommandPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ServerboundPlayerCommandPacket(int entityId, Action action) implements Packet {
    public ServerboundPlayerCommandPacket(Entity entity, Action action) {
        this(entity.getId(), action);
    }

    /**
     * One action only, where Minecraft's enum has several.
     */
    public enum Action { OPEN_INVENTORY }
}
