/*
 * Stashes the cursor stack in a free player inventory slot, runs a tab-opening action, and picks
 * the stack back up once the new container shows it in that slot. switchTab starts a transfer held
 * in the static active field; onScreenOpened, onContents and tick then advance it from OPENING
 * through WAITING_FOR_CONTENTS to READY_TO_RESTORE. Failure paths call finish, which clears active
 * only if it still points at that transfer. Meanwhile displayCarried and hideStashSlot let
 * rendering show the stack on the cursor rather than in the slot.
 */
package io.github.evrinia.inventorytabs_neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Carries the item on the cursor across a tab switch. The item is first put
 * into an empty player inventory slot, the new tab is opened, and once the new
 * container's contents show the item in that slot it is picked up again. If
 * the switch fails or times out, the item is picked up again in the original
 * container.
 */
public final class CarriedItemTransfer {
    /**
     * At most one transfer runs at a time; busy() tests this.
     */
    private static CarriedItemTransfer active;
    /**
     * Set only on the calling thread while click() runs, and read through isTransferClick.
     */
    private static final ThreadLocal<Boolean> transferClick = ThreadLocal.withInitial(() -> false);
    /**
     * Five seconds in nanoTime units.
     */
    private static final long TIMEOUT = 5_000_000_000L;

    private enum Phase { OPENING, WAITING_FOR_CONTENTS, READY_TO_RESTORE }

    private final LocalPlayer player;
    private final ClientLevel level;
    private final AbstractContainerMenu origin;
    /**
     * Player inventory index rather than menu index, so the slot can be found again in whichever
     * menu the tab opens.
     */
    private final int inventorySlot;
    /**
     * Snapshot of the cursor taken before the stash click; later checks compare slots and packets
     * against it.
     */
    private final ItemStack stack;
    private AbstractContainerMenu menu;
    private long deadline = System.nanoTime() + TIMEOUT;
    private Phase phase = Phase.OPENING;

    private CarriedItemTransfer(LocalPlayer player, Slot slot) {
        this.player = player;
        this.level = Minecraft.getInstance().level;
        this.origin = this.menu = player.containerMenu;
        this.inventorySlot = slot.getContainerSlot();
        this.stack = origin.getCarried().copy();
    }

    public static boolean busy() {
        return active != null;
    }

    public static boolean isTransferClick() {
        return transferClick.get();
    }

    /**
     * A replaced player or level object, a missing game mode or a dying player ends the transfer
     * wherever this is checked.
     */
    private boolean validContext(Minecraft client) {
        return client.player == player
                && client.level == level
                && client.gameMode != null
                && !player.isDeadOrDying();
    }

    private boolean isCurrentMenu(Minecraft client, AbstractContainerMenu expected) {
        return client.gui.screen() instanceof AbstractContainerScreen<?>
                && player.containerMenu == expected;
    }

    private void finish() {
        if (active == this) active = null;
    }
    /**
     * While the real cursor is empty mid-transfer, the origin and new menus report a copy of the
     * stashed stack, so 16 stashed torches still appear on the cursor.
     */
    public static ItemStack displayCarried(AbstractContainerMenu menu) {
        ItemStack actual = menu.getCarried();
        CarriedItemTransfer transfer = active;
        Minecraft client = Minecraft.getInstance();
        if (actual.isEmpty() && transfer != null
                && client.player == transfer.player
                && client.level == transfer.level
                && (menu == transfer.origin || menu == transfer.menu)) {
            return transfer.stack.copy();
        }
        return actual;
    }

    /**
     * True for the stash slot while it still holds an exact match, so it can be drawn as empty.
     */
    public static boolean hideStashSlot(Slot slot) {
        CarriedItemTransfer transfer = active;
        Minecraft client = Minecraft.getInstance();
        return transfer != null
                && client.player == transfer.player
                && client.level == transfer.level
                && slot.container == transfer.player.getInventory()
                && slot.getContainerSlot() == transfer.inventorySlot
                && ItemStack.matches(slot.getItem(), transfer.stack);
    }

    private static Slot slot(AbstractContainerMenu menu, LocalPlayer player, int index) {
        for (Slot slot : menu.slots) {
            if (slot.container == player.getInventory()
                    && slot.getContainerSlot() == index
                    && slot.isActive()) return slot;
        }
        return null;
    }

    /**
     * First slot in menu order within inventory indices 0 to 35 that is active, empty, accepts the
     * cursor stack and holds all of it; a stack of 64 skips a slot limited to 16.
     */
    private static Slot emptySlot(LocalPlayer player) {
        ItemStack stack = player.containerMenu.getCarried();
        for (Slot slot : player.containerMenu.slots) {
            int index = slot.getContainerSlot();
            if (slot.container == player.getInventory()
                    && index >= 0 && index < 36
                    && slot.isActive()
                    && slot.getItem().isEmpty()
                    && slot.mayPlace(stack)
                    && slot.mayPickup(player)
                    && slot.getMaxStackSize(stack) >= stack.getCount()) return slot;
        }
        return null;
    }

    public static boolean canTransfer() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && emptySlot(player) != null;
    }

    /**
     * An empty cursor just runs open; otherwise the stack is stashed first, and if no slot fits an
     * overlay message is shown and nothing opens.
     */
    public static void switchTab(Runnable open) {
        Minecraft client = Minecraft.getInstance();
        if (busy()
                || client.player == null
                || client.level == null
                || client.gameMode == null
                || client.player.isDeadOrDying()) return;

        if (client.player.containerMenu.getCarried().isEmpty()) {
            open.run();
            return;
        }

        Slot slot = emptySlot(client.player);
        if (slot == null) {
            message("inventorytabs.transfer_no_space");
            return;
        }

        CarriedItemTransfer transfer = new CarriedItemTransfer(client.player, slot);
        active = transfer;
        transfer.click(slot);
        if (active != transfer) return;
        // The stash counts only if the cursor is now empty and the slot holds the exact stack;
        // otherwise the transfer ends before open runs.
        if (!transfer.origin.getCarried().isEmpty()
                || !ItemStack.matches(slot.getItem(), transfer.stack)) {
            transfer.finish();
            return;
        }

        try {
            open.run();
        } catch (RuntimeException failure) {
            try {
                if (active == transfer) openFailed();
            } catch (RuntimeException restoreFailure) {
                failure.addSuppressed(restoreFailure);
            }
            transfer.finish();
            throw failure;
        }
    }

    /**
     * Left pickup click on the slot in the current menu: it drops the cursor stack into the empty
     * slot, or lifts it back onto the cursor.
     */
    private void click(Slot slot) {
        // An outer value is kept so nested clicks leave the flag set; the outermost click removes
        // the entry.
        boolean nested = transferClick.get();
        transferClick.set(true);
        try {
            Minecraft.getInstance().gameMode.handleContainerInput(
                    menu.containerId, slot.index, 0, ContainerInput.PICKUP, player);
        } catch (RuntimeException failure) {
            finish();
            throw failure;
        } finally {
            if (nested) transferClick.set(true);
            else transferClick.remove();
        }
    }

    public static void onScreenOpened() {
        CarriedItemTransfer transfer = active;
        if (transfer == null || transfer.phase != Phase.OPENING) return;

        Minecraft client = Minecraft.getInstance();
        if (!transfer.validContext(client)) {
            transfer.finish();
            return;
        }
        transfer.menu = transfer.player.containerMenu;
        if (transfer.menu == transfer.origin) return;
        if (slot(transfer.menu, transfer.player, transfer.inventorySlot) == null) {
            transfer.finish();
            return;
        }

        // The deadline restarts for the new screen; the player inventory screen is ready at once,
        // while other containers wait for a contents packet.
        transfer.deadline = System.nanoTime() + TIMEOUT;
        transfer.phase = client.gui.screen() instanceof InventoryScreen
                ? Phase.READY_TO_RESTORE
                : Phase.WAITING_FOR_CONTENTS;
    }

    public static void onContents(ClientboundContainerSetContentPacket packet) {
        CarriedItemTransfer transfer = active;
        if (transfer == null) return;
        Minecraft client = Minecraft.getInstance();
        if (!transfer.validContext(client)
                || (transfer.phase != Phase.OPENING
                        && !transfer.isCurrentMenu(client, transfer.menu))) {
            transfer.finish();
            return;
        }
        if (transfer.phase == Phase.OPENING
                || packet.containerId() != transfer.menu.containerId) return;

        Slot slot = slot(transfer.menu, transfer.player, transfer.inventorySlot);
        // The slot's menu index must fall inside the packet's item list; index 40 with 39 items
        // ends the transfer.
        if (slot == null || slot.index < 0 || slot.index >= packet.items().size()) {
            transfer.finish();
            return;
        }
        ItemStack stored = packet.items().get(slot.index);
        // Only an empty cursor and an exact match in the stash slot make it ready; any other state
        // ends the transfer with no click.
        if (packet.carriedItem().isEmpty() && ItemStack.matches(stored, transfer.stack)) {
            transfer.phase = Phase.READY_TO_RESTORE;
        } else {
            transfer.finish();
        }
    }

    /**
     * Picks the stack up only if the menu is still current, the cursor empty and the slot still
     * exact; the transfer ends either way.
     */
    private void restore() {
        Minecraft client = Minecraft.getInstance();
        Slot slot = slot(menu, player, inventorySlot);
        if (!validContext(client)
                || !isCurrentMenu(client, menu)
                || slot == null
                || !menu.getCarried().isEmpty()
                || !ItemStack.matches(slot.getItem(), stack)
                || !slot.mayPickup(player)) {
            finish();
            return;
        }
        click(slot);
        finish();
    }

    /**
     * Restores into the origin menu only while it is still the open container screen; otherwise
     * the transfer just ends.
     */
    public static void openFailed() {
        CarriedItemTransfer transfer = active;
        if (transfer == null) return;
        Minecraft client = Minecraft.getInstance();
        if (!transfer.validContext(client)
                || !transfer.isCurrentMenu(client, transfer.origin)) {
            transfer.finish();
            return;
        }
        transfer.menu = transfer.origin;
        transfer.restore();
    }

    /**
     * A null screen is tolerated, but a lost context, a non-container screen or a menu change
     * after OPENING ends the transfer; past the deadline it falls back to openFailed.
     */
    public static void tick() {
        CarriedItemTransfer transfer = active;
        if (transfer == null) return;
        Minecraft client = Minecraft.getInstance();
        if (!transfer.validContext(client)
                || (client.gui.screen() != null
                        && !(client.gui.screen() instanceof AbstractContainerScreen<?>))
                || (transfer.phase != Phase.OPENING
                        && !transfer.isCurrentMenu(client, transfer.menu))) {
            transfer.finish();
            return;
        }
        if (System.nanoTime() >= transfer.deadline) {
            openFailed();
            return;
        }
        if (transfer.phase == Phase.READY_TO_RESTORE) transfer.restore();
    }

    public static void cancel() {
        active = null;
    }

    private static void message(String key) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        player.sendOverlayMessage(Component.translatable(key));
    }
}
