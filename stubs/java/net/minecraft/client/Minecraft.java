// Stand-in for Minecraft's client: its world, a client tick, a frame, and the player's use and key input.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    private IntegratedServer server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Always true here; in Minecraft it reflects whether the game window has focus.
     */
    public boolean isWindowActive() {
        return true;
    }

    public IntegratedServer getSingleplayerServer() {
        return server;
    }

    public void joinWorld() {
        server = new IntegratedServer(this);
        level = new ClientLevel();
        player = new LocalPlayer(this, new ClientPacketListener(this, server));
        level.addEntity(player);
        gameMode = new MultiPlayerGameMode(player.connection);
        hitResult = null;
        tick();
    }

    public void leaveWorld() {
        server = null;
        level = null;
        player = null;
        gameMode = null;
        hitResult = null;
        gui.setScreen(null);
    }

    /**
     * Only the server tick and the two end-of-tick events run; a real client tick also updates the
     * level, player and screen.
     */
    public void tick() {
        if (server != null) server.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public GuiGraphicsExtractor frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (gui.screen() != null)
            gui.screen().extractRenderState(graphics, (int) mouseHandler.x, (int) mouseHandler.y, 0);
        return graphics;
    }

    public void startUseItem() {
        if (hitResult instanceof BlockHitResult hit)
            gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hit);
        else if (hitResult instanceof EntityHitResult hit)
            gameMode.interact(player, hit.getEntity(), hit, InteractionHand.MAIN_HAND);
    }

    public void keyPress(int key) {
        KeyEvent event = new KeyEvent(key);
        if (gui.screen() != null) {
            gui.screen().keyPressed(event);
        } else if (player != null && options.keyInventory.matches(event)) {
            if (player.getVehicle() instanceof HasCustomInventoryScreen)
                player.sendOpenInventory();
            else
                gui.setScreen(new InventoryScreen(player));
        }
    }
}
