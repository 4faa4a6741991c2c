/*
 * Finds the blocks and entities near the player that can open a menu and draws them as a row of
 * paged tabs above any non-creative container screen. clientTick runs each tick: it resets
 * per-world state when the level changes, times out a pending open and calls checkAndScan, which
 * rescans when the screen changes or every half second. A tab click or a key cycle passes the
 * tab's open action to CarriedItemTransfer.switchTab. That action calls beginOpening to record an
 * OpeningRequest and then sends the interaction. When the resulting screen calls onInit, the
 * pending request is marked complete and its target becomes the selected tab. Mouse handlers use
 * TabInputState so that a press a tab captured also swallows its drag and release.
 */
package io.github.evrinia.inventorytabs_neoforge;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import io.github.evrinia.inventorytabs_neoforge.mixin.AbstractContainerScreenAccessor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TabManager {
	/**
	 * Tabs in display order: the player inventory tab is first, then nearby tabs in TAB_ORDER
	 * order. Each scan rebuilds it, and it is cleared while no eligible screen is shown.
	 */
	private static final List<Tab> ACTIVE_TABS = new ArrayList<>();
	private static final TabInputState TAB_INPUT = new TabInputState();
	/**
	 * Keeps tab positions stable from one scan to the next. It is cleared on a level change and on
	 * any new screen that a tab did not open.
	 */
	private static final StableTabOrder TAB_ORDER = new StableTabOrder();
	private static final long SCAN_INTERVAL_NS = 500_000_000L; // 500ms in nanoseconds
	/**
	 * A pending open gets two seconds to produce a new screen before clientTick abandons it.
	 */
	private static final long OPEN_TIMEOUT_NS = 2_000_000_000L;

	private static long lastScanTime = 0;
	/**
	 * The screen seen by the last scan. onInit compares against it to tell a new screen from
	 * re-initialisation of the same screen object.
	 */
	private static Screen lastScreen = null;
	private static Object lastLevel = null;

	private static int currentPage = 0;
	/**
	 * Set only when a new screen appears, so the next layout jumps once to the page that holds the
	 * selected tab.
	 */
	private static boolean snapToSelected = false;
	private static SpriteIconButton leftPageButton;
	private static SpriteIconButton rightPageButton;

	/**
	 * Built lazily from the player's profile and reset on a level change.
	 */
	private static ItemStack playerIcon = ItemStack.EMPTY;

	private static final Identifier UNSELECTED_TAB = Identifier.withDefaultNamespace("container/creative_inventory/tab_top_unselected_2");
	private static final Identifier SELECTED_TAB = Identifier.withDefaultNamespace("container/creative_inventory/tab_top_selected_2");
	/**
	 * Non-null from beginOpening until completion, timeout or cancellation. A completed request
	 * stays for one more tick before clientTick clears it.
	 */
	private static OpeningRequest openingRequest;
	/**
	 * The block or entity whose screen is shown, used to mark the selected tab.
	 */
	private static BlockPos openedBlockPos;
	private static Entity openedEntity;

	/**
	 * pos is set for block opens and entity for entity opens. Both are null for the player
	 * inventory tab. The deadline is fixed when the request is created.
	 */
	private static final class OpeningRequest {
		final BlockPos pos;
		final Entity entity;
		final long deadline = System.nanoTime() + OPEN_TIMEOUT_NS;
		boolean completed;

		OpeningRequest(BlockPos pos, Entity entity) {
			this.pos = pos;
			this.entity = entity;
		}
	}

	public static void onInit() {
		Minecraft client = Minecraft.getInstance();
		boolean newScreen = client.gui.screen() != lastScreen;
		// A new screen while a request is pending is the result of that request, so it adopts the
		// request's target instead of guessing one.
		if (isOpeningTab() && newScreen) {
			openedBlockPos = openingRequest.pos;
			openedEntity = openingRequest.entity;
			openingRequest.completed = true;
			CarriedItemTransfer.onScreenOpened();
		} else if (newScreen) {
			TAB_ORDER.clear();
			openedBlockPos = null;
			openedEntity = null;
			currentPage = 0;
			if (!(client.gui.screen() instanceof InventoryScreen) && client.hitResult != null) {
				if (client.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
					openedBlockPos = hit.getBlockPos();
				} else if (client.hitResult instanceof EntityHitResult hit) {
					openedEntity = hit.getEntity();
				}
			}
		}
		// A re-init of the same screen keeps the current page rather than snapping.
		snapToSelected = newScreen;
		lastScanTime = 0;
		// Both buttons are rebuilt on every init. The right one increments with no bound because
		// layout clamps currentPage afterwards.
		leftPageButton = SpriteIconButton.builder(Component.translatable("inventorytabs.previous_page"), b -> {
			if (currentPage > 0) currentPage--;
		}, true).size(12, 18).sprite(Identifier.fromNamespaceAndPath("inventorytabs", "arrow_left"), 8, 8).build();
		rightPageButton = SpriteIconButton.builder(Component.translatable("inventorytabs.next_page"), b -> currentPage++, true).size(12, 18).sprite(Identifier.fromNamespaceAndPath("inventorytabs", "arrow_right"), 8, 8).build();
	}

	private static void finishOpening() {
		openingRequest = null;
	}

	public static void cancelOpening() {
		finishOpening();
		CarriedItemTransfer.cancel();
		TAB_INPUT.clear();
	}

	public static boolean preserveCursor() {
		Minecraft client = Minecraft.getInstance();
		// True while any request exists, even a completed one, within its deadline, with a living
		// player, an active window and either no screen or a container screen.
		return openingRequest != null
				&& System.nanoTime() < openingRequest.deadline
				&& client.player != null
				&& client.level != null
				&& !client.player.isDeadOrDying()
				&& client.isWindowActive()
				&& (client.gui.screen() == null || client.gui.screen() instanceof AbstractContainerScreen);
	}

	public static boolean keepTransitionScreen() {
		Minecraft client = Minecraft.getInstance();
		// Narrower than preserveCursor: it also needs the request to be still incomplete and a
		// container screen to be showing.
		return isOpeningTab() && preserveCursor() && client.gui.screen() instanceof AbstractContainerScreen;
	}

	public static boolean isOpeningTab() {
		return openingRequest != null && !openingRequest.completed;
	}

	public static void clientTick() {
		Minecraft client = Minecraft.getInstance();
		// A level change or a missing player discards every piece of per-world state, including a
		// pending open and the stable order.
		if (client.level != lastLevel || client.player == null) {
			lastLevel = client.level;
			openedBlockPos = null;
			openedEntity = null;
			finishOpening();
			CarriedItemTransfer.cancel();
			TAB_INPUT.clear();
			playerIcon = ItemStack.EMPTY;
			lastScanTime = 0;
			TAB_ORDER.clear();
		}
		// On timeout the request is dropped and CarriedItemTransfer is told. A container screen
		// whose menu is not the player's current menu is replaced by the inventory screen, and
		// with no screen the mouse is grabbed again.
		if (isOpeningTab() && System.nanoTime() >= openingRequest.deadline) {
			finishOpening();
			CarriedItemTransfer.openFailed();
			if (client.player != null && client.gui.screen() instanceof AbstractContainerScreen<?> screen && screen.getMenu() != client.player.containerMenu) {
				client.gui.setScreen(new InventoryScreen(client.player));
			}
			if (client.gui.screen() == null && client.player != null) client.mouseHandler.grabMouse();
		}
		if (openingRequest != null && openingRequest.completed) {
			finishOpening();
		}
		CarriedItemTransfer.tick();
		// Outside an eligible screen the tabs are dropped and lastScreen is reset so the next
		// container screen scans at once. Order and target survive while an open is pending, so
		// the transition does not lose them.
		if (client.gui.screen() instanceof AbstractContainerScreen && !(client.gui.screen() instanceof CreativeModeInventoryScreen)) {
			checkAndScan();
		} else {
			ACTIVE_TABS.clear();
			lastScreen = null;
			if (!isOpeningTab()) {
				TAB_ORDER.clear();
				openedBlockPos = null;
				openedEntity = null;
			}
		}
	}

	public static void checkAndScan() {
		Minecraft client = Minecraft.getInstance();
		long now = System.nanoTime();

		if (client.gui.screen() != lastScreen || now - lastScanTime >= SCAN_INTERVAL_NS) {
			lastScreen = client.gui.screen();
			lastScanTime = now;
			scan();
		}
	}

	private static void scan() {
		Minecraft client = Minecraft.getInstance();
		LocalPlayer player = client.player;
		ACTIVE_TABS.clear();

		if (player == null || client.level == null) return;
		if (!(client.gui.screen() instanceof AbstractContainerScreen)) return;
		if (client.gui.screen() instanceof CreativeModeInventoryScreen) return;

		if (playerIcon.isEmpty()) {
			playerIcon = new ItemStack(Items.PLAYER_HEAD);
			playerIcon.set(DataComponents.PROFILE, ResolvableProfile.createResolved(player.getGameProfile()));
		}
		boolean playerSelected = client.gui.screen() instanceof InventoryScreen;
		// The player tab always comes first, with key "player" and no position. Its action closes
		// the current container and opens InventoryScreen locally once beginOpening accepts.
		ACTIVE_TABS.add(new Tab(playerIcon, Component.translatable("container.inventory"), playerSelected, null, () -> {
			if (!beginOpening(null, null)) return;
			player.closeContainer();
			client.gui.setScreen(new InventoryScreen(player));
		}, "player"));

		double reach = player.blockInteractionRange();
		// Scans a cube around the player's block and then filters by exact reach and loaded
		// chunks. For example, reach 4.5 gives radius 5, so 11×11×11 = 1331 positions.
		int radius = (int) Math.ceil(reach);
		BlockPos center = player.blockPosition();
		Set<BlockPos> seenChests = new HashSet<>();
		List<Tab> nearby = new ArrayList<>();
		for (BlockPos mutable : BlockPos.betweenClosed(
				center.offset(-radius, -radius, -radius),
				center.offset(radius, radius, radius))) {
			if (!player.isWithinBlockInteractionRange(mutable, 0) || !client.level.hasChunkAt(mutable)) continue;
			BlockState state = client.level.getBlockState(mutable);
			MenuProvider provider = state.getMenuProvider(client.level, mutable);
			boolean enderChest = state.is(Blocks.ENDER_CHEST);
			// Ender chests are kept even when they have no menu provider.
			if (provider == null && !enderChest) continue;
			// betweenClosed hands out one reused mutable position, so it is copied before being
			// stored in a tab or lambda.
			BlockPos pos = mutable.immutable();
			boolean selected = !playerSelected && pos.equals(openedBlockPos);
			// A custom name on the block entity or on the provider counts as renamed.
			boolean renamed = client.level.getBlockEntity(pos) instanceof Nameable nameable && nameable.hasCustomName();
			renamed |= provider instanceof Nameable nameable && nameable.hasCustomName();
			BlockPos identity = pos;
			// Double chests get one tab per pair. The partner must be the same block with the
			// opposite type and the same facing. Whichever half is visited first marks the partner
			// as seen, so the partner is skipped later. Selection and renaming combine both
			// halves.
			if (state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
				BlockPos partner = pos.relative(ChestBlock.getConnectedDirection(state));
				BlockState partnerState = client.level.getBlockState(partner);
				if (partnerState.getBlock() == state.getBlock() && partnerState.getValue(ChestBlock.TYPE) == state.getValue(ChestBlock.TYPE).getOpposite() && partnerState.getValue(ChestBlock.FACING) == state.getValue(ChestBlock.FACING)) {
					selected |= !playerSelected && partner.equals(openedBlockPos);
					renamed |= client.level.getBlockEntity(partner) instanceof Nameable nameable && nameable.hasCustomName();
					if (seenChests.contains(pos)) continue;
					seenChests.add(partner);
					// The key uses the half with the smaller packed position, so it is the same
					// whichever half produced the tab. The tab's pos stays at the half that was
					// visited first.
					if (partner.asLong() < pos.asLong()) identity = partner;
				}
			}
			// The provider's name is used only for renamed blocks. Otherwise the block's plain
			// name is used.
			Component title = renamed && provider != null ? provider.getDisplayName() : state.getBlock().getName();
			nearby.add(new Tab(new ItemStack(state.getBlock()), title, selected, pos, () -> openBlock(pos), "block:" + identity.asLong()));
		}
		double entityReach = player.entityInteractionRange();
		List<Entity> entities = client.level.getEntitiesOfClass(
				Entity.class,
				player.getBoundingBox().inflate(entityReach),
				entity -> entity != player
						&& entity.isAlive()
						&& player.isWithinEntityInteractionRange(entity, 0)
						&& canOpenEntityInventory(entity, player));
		// Sorting by id fixes the entity order before the stable distance sort below.
		entities.sort(Comparator.comparingInt(Entity::getId));
		for (Entity entity : entities) {
			ItemStack icon = entityIcon(entity);
			nearby.add(new Tab(icon, entity.getDisplayName(), !playerSelected && entity == openedEntity, entity.blockPosition(), () -> openEntity(entity), "entity:" + entity.getUUID()));
		}
		// Tabs are sorted by squared distance from the player to the centre of the tab's block, so
		// entities use their block position. Ties go to the smaller packed position.
		nearby.sort(Comparator.<Tab>comparingDouble(tab -> player.distanceToSqr(Vec3.atCenterOf(tab.pos()))).thenComparingLong(tab -> tab.pos().asLong()));
		// TAB_ORDER receives the keys in distance order and returns the display order. Each key is
		// mapped back to its tab.
		List<String> order = TAB_ORDER.update(nearby.stream().map(Tab::key).toList());
		Map<String, Tab> tabsByKey = new HashMap<>();
		for (Tab tab : nearby) tabsByKey.put(tab.key(), tab);
		for (String key : order) ACTIVE_TABS.add(tabsByKey.get(key));
	}

	private static ItemStack entityIcon(Entity entity) {
		// Fallbacks in order: a copy of the pick result, then the spawn egg (after unwrapping any
		// Optional or Holder), then an emerald for villagers, then a chest.
		ItemStack picked = entity.getPickResult();
		if (picked != null && !picked.isEmpty()) return picked.copy();
		Object egg = SpawnEggItem.byId(entity.getType());
		if (egg instanceof Optional<?> optional) egg = optional.orElse(null);
		if (egg instanceof Holder<?> holder) egg = holder.value();
		if (egg instanceof Item item) return new ItemStack(item);
		return new ItemStack(entity instanceof AbstractVillager ? Items.EMERALD : Items.CHEST);
	}

	private static boolean beginOpening(BlockPos pos, Entity entity) {
		Minecraft client = Minecraft.getInstance();
		// Refuses while another open is pending, while the client is not ready, or while the
		// cursor holds an item. The return value says whether a request was recorded.
		if (isOpeningTab()
				|| client.player == null
				|| client.level == null
				|| client.gameMode == null
				|| !client.player.containerMenu.getCarried().isEmpty()) {
			return false;
		}
		openingRequest = new OpeningRequest(pos, entity);
		return true;
	}

	public static void onRiddenInventoryRequested() {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) return;
		Entity vehicle = player.getVehicle();
		// Only records a request for the ridden vehicle, so the screen it produces is treated as
		// opened by a tab. Nothing is sent from here.
		if (vehicle instanceof HasCustomInventoryScreen && canOpenEntityInventory(vehicle, player)) beginOpening(null, vehicle);
	}

	private static void openBlock(BlockPos pos) {
		Minecraft client = Minecraft.getInstance();
		LocalPlayer player = client.player;
		// Range and menu are checked again because the tab may be up to half a second stale. The
		// interaction is a main-hand use on the centre of the block's top face, with shift
		// released.
		if (player == null || client.level == null || !player.isWithinBlockInteractionRange(pos, 0)) return;
		BlockState state = client.level.getBlockState(pos);
		if (state.getMenuProvider(client.level, pos) == null && !state.is(Blocks.ENDER_CHEST)) return;
		if (!beginOpening(pos, null)) return;
		withShift(player, false, () -> client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
	}

	private static void openEntity(Entity entity) {
		Minecraft client = Minecraft.getInstance();
		LocalPlayer player = client.player;
		if (player == null
				|| !entity.isAlive()
				|| !canOpenEntityInventory(entity, player)
				|| !player.isWithinEntityInteractionRange(entity, 0)
				|| !beginOpening(null, entity)) return;
		// For a ridden vehicle with its own inventory screen, an open-inventory command is sent.
		// Any other entity gets a main-hand interaction with shift held.
		if (player.getVehicle() == entity && entity instanceof HasCustomInventoryScreen) {
			player.connection.send(new ServerboundPlayerCommandPacket(player, ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY));
		} else {
			withShift(player, true, () -> client.gameMode.interact(player, entity, new EntityHitResult(entity),
					InteractionHand.MAIN_HAND));
		}
	}

	private static boolean canOpenEntityInventory(Entity entity, LocalPlayer player) {
		if (entity instanceof AbstractHorse horse) {
			// Horses qualify only when tamed and adult, and not ridden by anyone but this player.
			return horse.isTamed() && !horse.isBaby() && (!horse.isVehicle() || player.getVehicle() == horse);
		}
		return entity instanceof Container
				|| entity instanceof HasCustomInventoryScreen
				|| entity instanceof AbstractVillager;
	}

	private static void withShift(LocalPlayer player, boolean shift, Runnable action) {
		// If the interaction throws, the request is cleared so input is not blocked until the
		// timeout, and the failure is rethrown.
		try {
			TabInteraction.withShift(player, shift, action);
		} catch (RuntimeException failure) {
			finishOpening();
			throw failure;
		}
	}

	/**
	 * x and y are the top-left of the first visible slot, and [first, end) is the range of
	 * ACTIVE_TABS indices on the current page.
	 */
	private record Layout(int x, int y, int capacity, int pages, int first, int end) {
	}

	private static Layout layout(AbstractContainerScreen<?> screen) {
		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
		// Each slot takes 27 pixels (a 26-pixel tab plus a gap). An image 176 wide fits 6 tabs,
		// with (176 − 162) / 2 = 7 pixels of padding on each side.
		int capacity = Math.max(1, accessor.getImageWidth() / 27);
		if (snapToSelected) {
			for (int i = 0; i < ACTIVE_TABS.size(); i++) {
				if (ACTIVE_TABS.get(i).isSelected()) {
					currentPage = i / capacity;
					break;
				}
			}
			snapToSelected = false;
		}
		// Ceiling division: 14 tabs with capacity 6 give 3 pages, and page 2 shows indices 12 and
		// 13. currentPage is then clamped into 0..pages−1.
		int pages = Math.max(1, (ACTIVE_TABS.size() + capacity - 1) / capacity);
		currentPage = Math.max(0, Math.min(currentPage, pages - 1));
		int padding = (accessor.getImageWidth() - capacity * 27) / 2;
		int first = currentPage * capacity;
		// The row sits 28 pixels above the top of the container image.
		Layout result = new Layout(accessor.getLeftPos() + padding, accessor.getTopPos() - 28, capacity, pages, first, Math.min(first + capacity, ACTIVE_TABS.size()));
		if (leftPageButton != null) {
			// The left arrow sits 14 pixels before the row and the right arrow 2 pixels after the
			// last slot. Each is active only when its page exists.
			leftPageButton.setX(result.x() - 14);
			leftPageButton.setY(result.y() + 7);
			leftPageButton.active = currentPage > 0;
		}
		if (rightPageButton != null) {
			rightPageButton.setX(result.x() + capacity * 27 + 2);
			rightPageButton.setY(result.y() + 7);
			rightPageButton.active = currentPage < pages - 1;
		}
		return result;
	}

	public static void renderTabs(GuiGraphicsExtractor context, AbstractContainerScreen<?> screen, int mouseX, int mouseY) {
		// Scanning here too keeps the tabs current even between ticks.
		checkAndScan();
		if (ACTIVE_TABS.isEmpty()) return;
		Layout layout = layout(screen);
		for (int i = layout.first(); i < layout.end(); i++) {
			Tab tab = ACTIVE_TABS.get(i);
			int x = layout.x() + (i - layout.first()) * 27;
			int y = layout.y();
			// Clip unselected tabs so they don't overlap the container's top edge.
			if (!tab.isSelected()) context.enableScissor(x, y, x + 26, y + 28);
			// The sprite is 32 pixels tall. A selected tab is drawn unclipped, so it reaches over
			// the container's edge.
			context.blitSprite(RenderPipelines.GUI_TEXTURED, tab.isSelected() ? SELECTED_TAB : UNSELECTED_TAB, x, y, 26, 32);
			if (!tab.isSelected()) context.disableScissor();
			context.item(tab.icon(), x + 5, y + 9);
			// The pointing cursor appears only when a click would act. When the carried item
			// cannot be transferred, the tooltip explains that instead of showing the title.
			if (contains(mouseX, mouseY, x, y, 26, 28)) {
				Minecraft client = Minecraft.getInstance();
				boolean carrying = client.player != null && !client.player.containerMenu.getCarried().isEmpty();
				boolean noSpace = carrying && !CarriedItemTransfer.canTransfer();
				if (!tab.isSelected() && !noSpace && !isOpeningTab() && !CarriedItemTransfer.busy()) {
					context.requestCursor(CursorTypes.POINTING_HAND);
				}
				Component tooltip = !tab.isSelected() && noSpace
						? Component.translatable("inventorytabs.transfer_no_space")
						: tab.title();
				context.setTooltipForNextFrame(client.font, tooltip, mouseX, mouseY);
			}
		}
		// The page arrows are drawn only when there is more than one page.
		if (layout.pages() > 1) {
			leftPageButton.extractRenderState(context, mouseX, mouseY, 0);
			rightPageButton.extractRenderState(context, mouseX, mouseY, 0);
		}
	}

	private static boolean contains(double mouseX, double mouseY, int x, int y, int width, int height) {
		// Half-open bounds: the right and bottom edges are outside.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	public static boolean mouseClicked(MouseButtonEvent event, boolean doubleClick, AbstractContainerScreen<?> screen) {
		// Every press is recorded. While a transfer or an open is in progress, all presses are
		// swallowed and captured so the screen cannot act in mid-switch.
		TAB_INPUT.beginPress(event.button());
		if (CarriedItemTransfer.busy() || isOpeningTab()) {
			TAB_INPUT.capture(event.button());
			return true;
		}
		boolean leftClick = event.button() == 0;
		checkAndScan();
		if (ACTIVE_TABS.isEmpty()) return false;
		Layout layout = layout(screen);
		if (layout.pages() > 1) {
			// Arrow hit boxes are 12×18. Any button on an arrow is consumed, but only a left click
			// pages.
			for (SpriteIconButton button : List.of(leftPageButton, rightPageButton)) {
				if (contains(event.x(), event.y(), button.getX(), button.getY(), 12, 18)) {
					TAB_INPUT.capture(event.button());
					if (leftClick) button.mouseClicked(event, doubleClick);
					return true;
				}
			}
		}
		for (int i = layout.first(); i < layout.end(); i++) {
			int x = layout.x() + (i - layout.first()) * 27;
			if (!contains(event.x(), event.y(), x, layout.y(), 26, 28)) continue;
			Tab tab = ACTIVE_TABS.get(i);
			TAB_INPUT.capture(event.button());
			// Any button on a tab is consumed, but only a left click on an unselected tab
			// switches.
			if (leftClick && !tab.isSelected() && !isOpeningTab()) CarriedItemTransfer.switchTab(tab.openAction());
			return true;
		}
		return false;
	}

	public static boolean mouseDragged(MouseButtonEvent event) {
		// Drag and release are consumed when their press was captured, or while a switch is in
		// progress.
		return TAB_INPUT.dragging(event.button()) || CarriedItemTransfer.busy() || isOpeningTab();
	}

	public static boolean mouseReleased(MouseButtonEvent event) {
		return TAB_INPUT.release(event.button()) || CarriedItemTransfer.busy() || isOpeningTab();
	}

	public static boolean onNextTab() {
		return cycleTab(1);
	}

	public static boolean onPreviousTab() {
		return cycleTab(-1);
	}

	private static boolean cycleTab(int direction) {
		// Returns true while busy so the key is still consumed. For example, with 4 tabs and index
		// 3 selected, +1 wraps to floorMod(4, 4) = 0. With none selected, +1 picks the first tab
		// and −1 picks the last.
		if (CarriedItemTransfer.busy() || isOpeningTab()) return true;
		checkAndScan();
		if (ACTIVE_TABS.isEmpty()) return false;
		int selected = -1;
		for (int i = 0; i < ACTIVE_TABS.size(); i++) {
			if (ACTIVE_TABS.get(i).isSelected()) {
				selected = i;
				break;
			}
		}
		int target = selected < 0
				? direction > 0 ? 0 : ACTIVE_TABS.size() - 1
				: Math.floorMod(selected + direction, ACTIVE_TABS.size());
		Tab next = ACTIVE_TABS.get(target);
		if (!next.isSelected()) CarriedItemTransfer.switchTab(next.openAction());
		return true;
	}
}
