/*
 * Lets the player switch tabs while holding an item on the cursor. It clicks the carried stack
 * into a free main-inventory slot, runs the tab's open action, and clicks the stack back onto the
 * cursor once the new menu shows it in that slot. While the item is parked, displayCarried and
 * hideStashSlot make it look as if the cursor still holds it. A single static active transfer
 * moves through OPENING, WAITING_FOR_CONTENTS and READY_TO_RESTORE. It only advances when outside
 * code calls onScreenOpened, onContents and tick.
 */
package io.github.evrinia.inventorytabs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class CarriedItemTransfer {
	/**
	 * Five seconds in nanoseconds, measured against System.nanoTime.
	 */
	private static final long TIMEOUT = 5_000_000_000L;
	/**
	 * Set only while this class sends its own pickup click, so isTransferClick can tell those
	 * clicks apart from the player's.
	 */
	private static final ThreadLocal<Boolean> TRANSFER_CLICK = ThreadLocal.withInitial(() -> false);
	/**
	 * At most one transfer at a time, and switchTab refuses to start another while this is set.
	 */
	private static CarriedItemTransfer active;
	private final LocalPlayer player;
	private final Object level;
	private final AbstractContainerMenu origin;
	private final int inventorySlot;
	private final ItemStack stack;
	private AbstractContainerMenu menu;
	private long deadline = System.nanoTime() + TIMEOUT;
	private Phase phase = Phase.OPENING;

	private enum Phase {
		OPENING,
		WAITING_FOR_CONTENTS,
		READY_TO_RESTORE
	}

	/**
	 * The source is the empty slot about to receive the stack, so its container index is where the
	 * item will be parked.
	 */
	private CarriedItemTransfer(LocalPlayer player, Slot source) {
		this.player = player;
		this.level = Minecraft.getInstance().level;
		this.menu = player.containerMenu;
		this.origin = menu;
		this.inventorySlot = source.getContainerSlot();
		// The stack is copied before the click, so it still describes the item after the cursor
		// empties.
		this.stack = origin.getCarried().copy();
	}

	public static boolean busy() {
		return active != null;
	}

	public static boolean isTransferClick() {
		return TRANSFER_CLICK.get();
	}

	private boolean validContext(Minecraft mc) {
		// The player and level are compared by identity, so a respawn or world change makes the
		// transfer stale.
		return mc.player == player && mc.level == level && mc.gameMode != null && !player.isDeadOrDying();
	}

	private boolean isCurrentMenu(Minecraft mc, AbstractContainerMenu expected) {
		return mc.gui.screen() instanceof AbstractContainerScreen<?> && player.containerMenu == expected;
	}

	private void finish() {
		if (active == this) {
			active = null;
		}
	}

	/**
	 * Shows the parked stack as carried, but only for the origin or new menu and only while the
	 * real cursor is empty.
	 */
	public static ItemStack displayCarried(AbstractContainerMenu actual) {
		ItemStack carried = actual.getCarried();
		CarriedItemTransfer transfer = active;
		Minecraft mc = Minecraft.getInstance();
		if (carried.isEmpty()
				&& transfer != null
				&& mc.player == transfer.player
				&& mc.level == transfer.level
				&& (actual == transfer.origin || actual == transfer.menu)) {
			return transfer.stack.copy();
		}
		return carried;
	}

	public static boolean hideStashSlot(Slot slot) {
		CarriedItemTransfer transfer = active;
		Minecraft mc = Minecraft.getInstance();
		return transfer != null
				&& mc.player == transfer.player
				&& mc.level == transfer.level
				&& slot.container == transfer.player.getInventory()
				&& slot.getContainerSlot() == transfer.inventorySlot
				&& ItemStack.matches(slot.getItem(), transfer.stack);
	}

	/**
	 * Menus number their slots differently from the inventory, so the slot is found by its
	 * container and container index, not by menu index.
	 */
	private static Slot slot(AbstractContainerMenu menu, LocalPlayer player, int inventorySlot) {
		for (Slot slot : menu.slots) {
			if (slot.container == player.getInventory()
					&& slot.getContainerSlot() == inventorySlot
					&& slot.isActive()) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Returns the first slot, in menu order, among the 36 main slots that is empty and can take
	 * the whole carried stack.
	 */
	private static Slot emptySlot(LocalPlayer player) {
		ItemStack carried = player.containerMenu.getCarried();
		for (Slot slot : player.containerMenu.slots) {
			int containerSlot = slot.getContainerSlot();
			// only the 36 main inventory and hotbar slots
			if (slot.container == player.getInventory()
					&& containerSlot >= 0
					&& containerSlot < 36
					&& slot.isActive()
					&& slot.getItem().isEmpty()
					&& slot.mayPlace(carried)
					&& slot.mayPickup(player)
					&& slot.getMaxStackSize(carried) >= carried.getCount()) {
				return slot;
			}
		}
		return null;
	}

	public static boolean canTransfer() {
		LocalPlayer player = Minecraft.getInstance().player;
		return player != null && emptySlot(player) != null;
	}

	public static void switchTab(Runnable open) {
		Minecraft mc = Minecraft.getInstance();
		if (busy()
				|| mc.player == null
				|| mc.level == null
				|| mc.gameMode == null
				|| mc.player.isDeadOrDying()) {
			return;
		}
		// With nothing carried there is nothing to park, so the screen opens directly.
		if (mc.player.containerMenu.getCarried().isEmpty()) {
			open.run();
			return;
		}

		Slot target = emptySlot(mc.player);
		if (target == null) {
			message("inventorytabs.transfer_no_space");
			return;
		}

		CarriedItemTransfer transfer = new CarriedItemTransfer(mc.player, target);
		active = transfer;
		transfer.click(target);
		// Code reached during the click may clear or replace the transfer, and in that case
		// nothing more is done here.
		if (active != transfer) {
			return;
		}
		// If the cursor is not empty or the slot does not hold exactly the stack, the item did not
		// move, so the tab is not opened.
		if (!transfer.origin.getCarried().isEmpty()
				|| !ItemStack.matches(target.getItem(), transfer.stack)) {
			transfer.finish();
			return;
		}
		// If opening throws, the stack is picked back up in the origin menu. Any restore failure
		// is attached as suppressed and the original exception is rethrown.
		try {
			open.run();
		} catch (RuntimeException exception) {
			try {
				if (active == transfer) {
					openFailed();
				}
			} catch (RuntimeException restoreException) {
				exception.addSuppressed(restoreException);
			}
			transfer.finish();
			throw exception;
		}
	}

	private void click(Slot target) {
		boolean previous = TRANSFER_CLICK.get();
		TRANSFER_CLICK.set(true);
		try {
			// Button 0 with PICKUP is a plain left click on the slot's menu index in the current
			// menu.
			Minecraft.getInstance().gameMode.handleContainerInput(
					menu.containerId,
					target.index,
					0,
					ContainerInput.PICKUP,
					player);
		} catch (RuntimeException exception) {
			finish();
			throw exception;
		} finally {
			// Nested calls keep the flag set, and the outermost call removes it, which returns it
			// to its initial false.
			if (previous) {
				TRANSFER_CLICK.set(true);
			} else {
				TRANSFER_CLICK.remove();
			}
		}
	}

	public static void onScreenOpened() {
		CarriedItemTransfer transfer = active;
		if (transfer == null || transfer.phase != Phase.OPENING) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		if (!transfer.validContext(mc)) {
			transfer.finish();
			return;
		}
		transfer.menu = transfer.player.containerMenu;
		// The player's menu has not changed yet, so the transfer stays in OPENING for a later
		// call.
		if (transfer.menu == transfer.origin) {
			return;
		}
		// If the new menu has no active slot for the parked item, the transfer ends and the item
		// stays in the inventory.
		if (slot(transfer.menu, transfer.player, transfer.inventorySlot) == null) {
			transfer.finish();
			return;
		}
		transfer.deadline = System.nanoTime() + TIMEOUT;
		// An inventory screen is restored on the next tick, while other screens first wait for a
		// contents packet.
		transfer.phase = mc.gui.screen() instanceof InventoryScreen
				? Phase.READY_TO_RESTORE
				: Phase.WAITING_FOR_CONTENTS;
	}

	public static void onContents(ClientboundContainerSetContentPacket packet) {
		CarriedItemTransfer transfer = active;
		if (transfer == null) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		// Because && binds tighter than ||, the menu check only applies after OPENING.
		if (!transfer.validContext(mc) || transfer.phase != Phase.OPENING
				&& !transfer.isCurrentMenu(mc, transfer.menu)) {
			transfer.finish();
			return;
		}
		if (transfer.phase == Phase.OPENING
				|| packet.containerId() != transfer.menu.containerId) {
			return;
		}
		Slot slot = slot(transfer.menu, transfer.player, transfer.inventorySlot);
		if (slot == null
				|| slot.index < 0
				|| slot.index >= packet.items().size()) {
			transfer.finish();
			return;
		}
		// Packet items are indexed by menu slot, hence slot.index rather than the container index.
		ItemStack stored = packet.items().get(slot.index);
		// Any other cursor or slot contents means the item moved, so the transfer gives up instead
		// of clicking.
		if (packet.carriedItem().isEmpty()
				&& ItemStack.matches(stored, transfer.stack)) {
			transfer.phase = Phase.READY_TO_RESTORE;
		} else {
			transfer.finish();
		}
	}

	private void restore() {
		Minecraft mc = Minecraft.getInstance();
		Slot slot = slot(menu, player, inventorySlot);
		// Every condition is checked again right before clicking, because the menu may have
		// changed since the phase was set.
		if (!validContext(mc)
				|| !isCurrentMenu(mc, menu)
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
	 * Falls back to picking the stack up in the origin menu, and only if that menu is still the
	 * one on screen.
	 */
	public static void openFailed() {
		CarriedItemTransfer transfer = active;
		if (transfer == null) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		if (!transfer.validContext(mc) || !transfer.isCurrentMenu(mc, transfer.origin)) {
			transfer.finish();
			return;
		}
		transfer.menu = transfer.origin;
		transfer.restore();
	}

	public static void tick() {
		CarriedItemTransfer transfer = active;
		if (transfer == null) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		// Any open screen that is not a container screen, such as a pause menu, ends the transfer.
		if (!transfer.validContext(mc)
				|| mc.gui.screen() != null
						&& !(mc.gui.screen() instanceof AbstractContainerScreen<?>)
				|| transfer.phase != Phase.OPENING
						&& !transfer.isCurrentMenu(mc, transfer.menu)) {
			transfer.finish();
			return;
		}
		// For example, a transfer still waiting five seconds after its last deadline reset falls
		// back to openFailed.
		if (System.nanoTime() >= transfer.deadline) {
			openFailed();
			return;
		}
		if (transfer.phase == Phase.READY_TO_RESTORE) {
			transfer.restore();
		}
	}

	/**
	 * Drops the transfer without clicking, so a parked item stays in its slot.
	 */
	public static void cancel() {
		active = null;
	}

	private static void message(String translationKey) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}
		player.sendOverlayMessage(Component.translatable(translationKey));
	}
}
