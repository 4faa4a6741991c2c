// Stand-in for Minecraft's LocalPlayer: the client's player, its connection and its container closing.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    public final ClientInput input = new ClientInput();
    public final ClientPacketListener connection;

    public LocalPlayer(Minecraft minecraft, ClientPacketListener connection) {
        // A random UUID and a fixed name, where Minecraft uses the connection's local profile.
        super(new GameProfile(UUID.randomUUID(), "Player"));
        this.minecraft = minecraft;
        this.connection = connection;
    }

    @Override
    public void closeContainer() {
        connection.send(new ServerboundContainerClosePacket(containerMenu.containerId));
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.gui.setScreen(null);
    }

    public void sendOpenInventory() {
        connection.send(new ServerboundPlayerCommandPacket(this, ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY));
    }

    public void sendOverlayMessage(Component message) {
        minecraft.gui.setOverlayMessage(message);
    }
}
