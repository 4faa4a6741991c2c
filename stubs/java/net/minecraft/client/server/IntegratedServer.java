// Stand-in for the game's server: answers the client's packets a set number of ticks later, in order.
package net.minecraft.client.server;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerInputPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class IntegratedServer {
    private record Task(int due, Packet packet) {
    }

    private final Minecraft minecraft;
    private final Deque<Task> pending = new ArrayDeque<>();
    public int answerTicks = 1;
    private int ticks, containerId;
    private boolean shift;

    public IntegratedServer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Packets are queued and handled answerTicks ticks later, whereas Minecraft's server receives
     * them over a network connection.
     */
    public void receive(Packet packet) {
        pending.add(new Task(ticks + answerTicks, packet));
    }

    public void tick() {
        ticks++;
        while (!pending.isEmpty() && pending.peek().due() <= ticks)
            handle(pending.poll().packet());
    }

    private void handle(Packet packet) {
        LocalPlayer player = minecraft.player;
        if (packet instanceof ServerboundPlayerInputPacket input) {
            shift = input.input().shift();
        } else if (packet instanceof ServerboundUseItemOnPacket use) {
            BlockState state = minecraft.level.getBlockState(use.pos());
            openMenu(state.is(Blocks.ENDER_CHEST)
                    ? menu(Component.translatable("container.enderchest"), player.getEnderChestInventory())
                    : state.getMenuProvider(minecraft.level, use.pos()));
        } else if (packet instanceof ServerboundInteractPacket interact) {
            Entity entity = minecraft.level.getEntity(interact.entityId());
            if (entity instanceof AbstractHorse horse && !shift) {
                if (horse.isTamed() && !horse.isBaby() && !horse.isVehicle()) player.startRiding(horse);
            } else if (entity instanceof AbstractHorse horse) {
                // The horse's inventory is shown as a plain chest menu, whereas Minecraft's server
                // opens a horse inventory menu.
                if (horse.isTamed()) openMenu(menu(horse.getDisplayName(), horse.inventory));
            } else if (entity instanceof AbstractVillager villager) {
                // A villager gets an empty three-slot chest menu here, whereas Minecraft's server
                // opens a merchant trading menu.
                openMenu(menu(villager.getDisplayName(), new SimpleContainer(3)));
            } else if (entity instanceof Container container) {
                openMenu(menu(entity.getDisplayName(), container));
            }
        } else if (packet instanceof ServerboundPlayerCommandPacket command
                && command.action() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY
                && player.getVehicle() instanceof AbstractHorse horse) {
            openMenu(menu(horse.getDisplayName(), horse.inventory));
        }
    }

    private static MenuProvider menu(Component title, Container container) {
        return new SimpleMenuProvider((id, inventory, player) -> new ChestMenu(id, inventory, container), title);
    }

    private void openMenu(MenuProvider provider) {
        LocalPlayer player = minecraft.player;
        if (provider == null) return;
        if (player.containerMenu != player.inventoryMenu) player.clientSideCloseContainer();
        containerId = containerId % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerId, player.getInventory(), player);
        player.containerMenu = menu;
        minecraft.gui.setScreen(new ContainerScreen((ChestMenu) menu, player.getInventory(), provider.getDisplayName()));
        player.connection.handleContainerContent(
                new ClientboundContainerSetContentPacket(menu.containerId, menu.getItems(), menu.getCarried()));
    }
}
