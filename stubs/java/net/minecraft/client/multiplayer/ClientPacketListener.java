// Stand-in for Minecraft's ClientPacketListener: sends packets to the stand-in server and applies container contents.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final IntegratedServer server;
    public final List<Packet> sent = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft, IntegratedServer server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    /**
     * Records the packet and passes it at once to the local server; Minecraft sends it over a
     * connection.
     */
    public void send(Packet packet) {
        sent.add(packet);
        server.receive(packet);
    }

    public void handleContainerContent(ClientboundContainerSetContentPacket packet) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        if (packet.containerId() == menu.containerId)
            menu.initializeContents(packet.items(), packet.carriedItem());
    }
}
