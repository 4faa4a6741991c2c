// Stand-in for Minecraft's MultiPlayerGameMode: the player's actions, sent to the server; slot clicks are also predicted.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    /**
     * Returns nothing and sends only the hand and block position, unlike Minecraft's version,
     * which returns an InteractionResult.
     */
    public void useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        connection.send(new ServerboundUseItemOnPacket(hand, hit.getBlockPos()));
    }

    /**
     * Returns nothing here, unlike Minecraft's version, which returns an InteractionResult.
     */
    public void interact(Player player, Entity entity, EntityHitResult hit, InteractionHand hand) {
        connection.send(new ServerboundInteractPacket(entity.getId(), hand));
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        if (containerId != player.containerMenu.containerId) return;
        player.containerMenu.clicked(slot, button, input, player);
        connection.send(new ServerboundContainerClickPacket(containerId, slot, button, input));
    }

    public void handlePlaceRecipe(int containerId, int recipe, boolean useMaxItems) {
        connection.send(new ServerboundPlaceRecipePacket(containerId, recipe, useMaxItems));
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        connection.send(new ServerboundContainerButtonClickPacket(containerId, buttonId));
    }
}
