/*
 * End-to-end tests of the tab mod. They drive the client with text commands through Session and
 * read each returned text frame by line prefix: "tab ", "sent: ", "tooltip: ", "sprite ",
 * "overlay: " and "screen:". Before each test the world is left and joined again. After each test
 * the mixin agent's error list must be empty. Subclasses only name the mod package, which is used
 * solely to load the InventoryTabs class by reflection.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerInputPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the mod, driven as a person does; each loader runs them in its own JVM. */
abstract class TabJobs {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * Left clicks (button 0) on the first three tabs. Each is 13 pixels right of and 21 below a
     * drawn tab position: tabs sit at x 159, 186 and 213 with y 39, giving clicks at 172, 199 and
     * 226 with y 60.
     */
    static final String FIRST_TAB = "click 0 172 60", SECOND_TAB = "click 0 199 60", THIRD_TAB = "click 0 226 60";

    abstract String modPackage();

    /**
     * The loader is started only while there is no player, so only the first test starts it; every
     * test then begins from a newly joined world.
     */
    @BeforeEach
    void joinWorld() throws Exception {
        if (MC.player == null) Loader.start();
        MC.leaveWorld();
        MC.joinWorld();
    }

    /**
     * Fails the test when the agent has recorded any exception thrown while applying mixins to a
     * class.
     */
    @AfterEach
    void noMixinErrors() {
        assertEquals(List.of(), Agent.ERRORS);
    }

    /**
     * Runs the commands in order and returns the frame of the last one. Any frame beginning with
     * "error" fails at once, naming its command. With no commands the result is the empty string.
     */
    static String run(String... lines) {
        String frame = "";
        for (String line : lines) {
            frame = Session.run(line);
            assertFalse(frame.startsWith("error"), line + ": " + frame);
        }
        return frame;
    }

    /**
     * Strips each frame line, keeps those that start with the prefix and removes the prefix. For
     * example, prefix "tab " turns "  tab barrel at 186 39" into "barrel at 186 39".
     */
    static List<String> lines(String frame, String prefix) {
        return frame.lines().map(String::strip).filter(line -> line.startsWith(prefix))
                .map(line -> line.substring(prefix.length())).toList();
    }

    /**
     * Text of the player-input packet expected among sent packets, with shift as given and every
     * other input flag false.
     */
    static String input(boolean shift) {
        return new ServerboundPlayerInputPacket(new Input(false, false, false, false, false, shift, false)).toString();
    }

    @Test
    void loaderStartsTheModAndRegistersItsKeyMappings() throws Exception {
        // Looked up by reflection because the class lives in the package the subclass names.
        Class<?> mod = Class.forName(modPackage() + ".InventoryTabs");
        KeyMapping next = (KeyMapping) mod.getField("NEXT_TAB").get(null);
        KeyMapping previous = (KeyMapping) mod.getField("PREVIOUS_TAB").get(null);
        assertTrue(MC.options.keyMappings.containsAll(List.of(next, previous)));
        // Next defaults to key code 43. Previous defaults to -1, the unknown key, so it starts
        // unbound.
        assertEquals(List.of(43, -1), List.of(next.getKey().getValue(), previous.getKey().getValue()));
        assertEquals("inventorytabs:controls", next.getCategory().id().toString());
        assertEquals(next.getCategory(), previous.getCategory());
        assertEquals("Next Tab", Component.translatable(next.getName()).getString());
    }

    @Test
    void tabBarShowsReachableContainersNearestFirstInAStableOrder() throws Exception {
        // Ten things are placed or spawned but only five tabs show, led by the player tab. The two
        // chest halves give a single chest tab, and the three horses give one tab between them.
        String frame = run("place chest 1 0 2 north left", "place chest 2 0 2 north right", "place barrel -2 0 0 Loot",
                "place stone 1 0 0", "place barrel 6 0 0", "spawn horse 0 0 -2 tamed", "spawn horse 2 0 -2 tamed baby",
                "spawn horse -2 0 -2", "spawn minecart -1 0 2", "spawn pig 1 0 1", "key key.inventory");
        assertEquals(List.of("player_head selected at 159 39", "barrel at 186 39", "horse_spawn_egg at 213 39",
                "chest_minecart at 240 39", "chest at 267 39"), lines(frame, "tab "));
        // The tooltip of the second tab, the barrel, is the custom name "Loot" given when it was
        // placed.
        assertEquals(List.of("Loot"), lines(run("move 199 60"), "tooltip: "));
        run("place ender_chest 0 0 1");
        // After 510 ms and a tick, the ender chest, though placed only one block away, is appended
        // after all the tabs already shown.
        Thread.sleep(510);
        assertEquals(List.of("player_head", "barrel", "horse_spawn_egg", "chest_minecart", "chest", "ender_chest"),
                lines(run("tick"), "tab ").stream().map(tab -> tab.split(" ")[0]).toList());
        // On the newly opened Large Chest screen the ender chest no longer stays last; it comes
        // third, and the chest tab is the selected one.
        frame = run("escape", "use 2 0 2", "tick");
        assertTrue(frame.startsWith("screen: ContainerScreen \"Large Chest\""), frame);
        assertEquals(List.of("player_head", "barrel", "ender_chest", "horse_spawn_egg", "chest_minecart", "chest selected"),
                lines(frame, "tab ").stream().map(tab -> tab.replaceAll(" at .*", "")).toList());
        // A creative inventory screen gets no tabs at all.
        MC.gui.setScreen(new CreativeModeInventoryScreen(MC.player));
        assertEquals(List.of(), lines(run("tick"), "tab "));
    }

    @Test
    void clickingATabOpensItsBlockOrEntityAndOtherButtonsDoNothing() {
        run("place barrel -2 0 0", "spawn villager 1 0 -2", "key key.inventory");
        // A right click (button 1) on a tab sends nothing.
        assertEquals(List.of(), lines(run("click 1 199 60"), "sent: "));
        // A block tab sends a use-on packet at the barrel's position, placed between two input
        // packets with shift released.
        assertEquals(List.of(input(false), "ServerboundUseItemOnPacket[hand=MAIN_HAND, pos=BlockPos[x=-2, y=0, z=0]]",
                input(false)), lines(run(SECOND_TAB), "sent: "));
        String frame = run("tick");
        assertTrue(frame.startsWith("screen: ContainerScreen \"Barrel\""), frame);
        assertTrue(frame.contains("tab barrel selected"), frame);
        // Index 1 of the level's entity list is taken as the villager when building the expected
        // interact packet.
        int villager = MC.level.entities.get(1).getId();
        // An entity tab instead wraps its interact packet between a shift-held input and a
        // shift-released one.
        assertEquals(List.of(input(true), "ServerboundInteractPacket[entityId=" + villager + ", hand=MAIN_HAND]",
                input(false)), lines(run(THIRD_TAB), "sent: "));
        assertTrue(run("tick").contains("tab villager_spawn_egg selected"));
        // The player tab shows the inventory screen in the same frame, with no tick needed.
        frame = run(FIRST_TAB);
        assertTrue(frame.startsWith("screen: InventoryScreen"), frame);
        assertTrue(frame.contains("tab player_head selected"), frame);
    }

    @Test
    void whileATabOpensTheOldScreenStaysAndInputIsHeldBackUntilItTimesOut() throws Exception {
        // The diamond is given, the chest is opened and a "delay 1000" is set; then the barrel tab
        // is clicked. The Chest screen stays up while the barrel opening is pending.
        run("place barrel -2 0 0", "place chest 2 0 0 north single", "give 0 diamond", "use 2 0 0", "tick", "delay 1000",
                SECOND_TAB, "tick");
        AbstractContainerScreen<?> chest = (AbstractContainerScreen<?>) MC.gui.screen();
        assertTrue(Session.frame().startsWith("screen: ContainerScreen \"Chest\""));
        // A slot click during the pending opening puts nothing on the cursor.
        String frame = run("slot 54");
        assertFalse(frame.contains("on cursor"), frame);
        MouseButtonEvent event = new MouseButtonEvent(0, 0, 0);
        // Drag and release report as handled. The slot, recipe and button calls below send no
        // packets.
        assertTrue(chest.mouseDragged(event, 1, 1) && chest.mouseReleased(event));
        int id = chest.getMenu().containerId;
        MC.gameMode.handleContainerInput(id, 54, 0, ContainerInput.PICKUP, MC.player);
        MC.gameMode.handlePlaceRecipe(id, 1, false);
        MC.gameMode.handleInventoryButtonClick(id, 0);
        assertEquals(List.of(), lines(Session.frame(), "sent: "));
        // A client-side close does not replace the screen while the opening is pending.
        MC.player.clientSideCloseContainer();
        assertEquals(chest, MC.gui.screen());
        // After 2.1 s the opening has timed out, and the next tick shows the inventory screen.
        Thread.sleep(2100);
        assertTrue(run("tick").startsWith("screen: InventoryScreen"));
        assertTrue(run("slot 27").contains("on cursor: 1 diamond"));
    }

    @Test
    void pageArrowsPageTheTabsAndANewScreenShowsThePageOfItsTab() {
        // Seven barrels plus the player tab make eight tabs, so the first page shows six and the
        // second page shows two.
        for (int x = -3; x <= 3; x++) run("place barrel " + x + " 0 3");
        String frame = run("key key.inventory");
        assertEquals(6, lines(frame, "tab ").size());
        // On the first page the left arrow uses the disabled button sprite; the right arrow uses
        // the enabled one.
        assertEquals(List.of("minecraft:widget/button_disabled at 145 46", "inventorytabs:arrow_left at 147 51",
                "minecraft:widget/button at 323 46", "inventorytabs:arrow_right at 325 51"), lines(frame, "sprite "));
        // Clicking inside the right arrow's button at 329,55 shows the second page of two tabs.
        assertEquals(List.of("barrel at 159 39", "barrel at 186 39"), lines(run("click 0 329 55"), "tab "));
        run(FIRST_TAB);
        // When the first of those barrels opens, its screen starts on that page, with that barrel
        // tab selected.
        assertEquals(List.of("barrel selected at 159 38", "barrel at 186 38"), lines(run("tick"), "tab "));
        // The left arrow at 150,55 brings back the six tabs of the first page.
        assertEquals(6, lines(run("click 0 150 55"), "tab ").size());
    }

    @Test
    void nextAndPreviousTabKeysOpenTheNeighbouringTabAndWrap() {
        run("place barrel -2 0 0", "place chest 2 0 0 north single", "key key.inventory");
        // With tabs ordered player, barrel, chest, next from the inventory opens the barrel.
        assertTrue(run("key key.inventory_tabs.next_tab", "tick").contains("tab barrel selected"));
        // Previous is unbound by default, so the test binds it to key 44 here and unbinds it at
        // the end so later tests see the default.
        run("bind key.inventory_tabs.previous_tab 44");
        assertTrue(run("key key.inventory_tabs.previous_tab", "tick").contains("tab player_head selected"));
        // Previous from the player tab wraps to the last tab, the chest. Next from the chest then
        // wraps back to the player tab.
        assertTrue(run("key key.inventory_tabs.previous_tab", "tick").contains("tab chest selected"));
        assertTrue(run("key key.inventory_tabs.next_tab", "tick").contains("tab player_head selected"));
        run("bind key.inventory_tabs.previous_tab -1");
    }

    @Test
    void theCarriedItemIsStashedThenBackOnTheCursorInTheNewContainer() {
        run("place barrel -2 0 0", "give 0 diamond 5", "key key.inventory", "slot 27");
        // Right after the click the 5 diamonds are still drawn on the cursor while slot 0 is
        // hidden.
        String frame = run(SECOND_TAB);
        assertTrue(frame.contains("slot 0: hidden") && frame.contains("on cursor: 5 diamond"), frame);
        frame = run("tick");
        assertTrue(frame.startsWith("screen: ContainerScreen \"Barrel\"") && !frame.contains("hidden"), frame);
        // Once the barrel screen is open nothing is hidden, and the new menu itself carries the 5
        // diamonds.
        assertEquals("5 diamond", MC.player.containerMenu.getCarried().toString());
    }

    @Test
    void withNoFreeSlotTheTabSaysSoAndNothingOpens() {
        run("place barrel -2 0 0", "place chest 2 0 0 north single", "use 2 0 0", "tick");
        // All 36 player inventory slots get sticks. The diamond put in the chest is then picked up
        // with "slot 0", so the carried item has nowhere to go.
        for (int slot = 0; slot < 36; slot++) MC.player.getInventory().setItem(slot, new ItemStack(Items.STICK));
        ((Container) MC.level.getBlockEntity(new BlockPos(2, 0, 0))).setItem(0, new ItemStack(Items.DIAMOND));
        run("slot 0");
        String noSpace = "No free inventory slot for the carried item";
        assertEquals(List.of(noSpace), lines(run("move 199 60"), "tooltip: "));
        // The click sends nothing, and the chest screen stays with the diamond still on the
        // cursor.
        String frame = run(SECOND_TAB, "tick");
        assertEquals(List.of(), lines(frame, "sent: "));
        assertTrue(frame.startsWith("screen: ContainerScreen \"Chest\"") && frame.contains("on cursor: 1 diamond"));
        // Clicking again also shows the message as an overlay.
        assertEquals(List.of(noSpace), lines(Session.run(SECOND_TAB), "overlay: "));
    }

    @Test
    void whenTheOpeningTimesOutTheItemIsPickedUpAgainInTheFirstContainer() throws Exception {
        // The barrel opening is delayed past its timeout while 5 diamonds are carried.
        run("place barrel -2 0 0", "give 0 diamond 5", "key key.inventory", "slot 27", "delay 1000", SECOND_TAB);
        Thread.sleep(2100);
        String frame = run("tick");
        assertTrue(frame.startsWith("screen: InventoryScreen") && !frame.contains("hidden"), frame);
        // The 5 diamonds return to the inventory menu's cursor, and no slot stays hidden.
        assertEquals("5 diamond", MC.player.inventoryMenu.getCarried().toString());
    }

    @Test
    void contentsThatDoNotMatchTheStashedItemEndTheTransfer() {
        run("place barrel -2 0 0", "give 0 diamond 5", "key key.inventory", "slot 27", SECOND_TAB);
        // Changing player slot 9 before the next tick makes the incoming contents differ from the
        // stash, so the stick shows in slot 27 and nothing is carried.
        MC.player.getInventory().setItem(9, new ItemStack(Items.STICK));
        String frame = run("tick");
        assertTrue(frame.contains("slot 27: 1 stick") && !frame.contains("on cursor"), frame);
    }

    @Test
    void theInventoryKeyWhileRidingOpensTheHorseWithItsTabSelected() {
        run("spawn horse 0 0 -2 tamed", "use entity 1", "tick");
        // While riding, the inventory key sends only the open-inventory player command.
        assertEquals(List.of("ServerboundPlayerCommandPacket[entityId=" + MC.player.getId() + ", action=OPEN_INVENTORY]"),
                lines(run("key key.inventory"), "sent: "));
        String frame = run("tick");
        assertTrue(frame.startsWith("screen: ContainerScreen \"Horse\"") && frame.contains("tab horse_spawn_egg selected"));
        run(FIRST_TAB);
        // After going back to the player tab, the horse tab opens again through that same command,
        // sent first.
        assertTrue(lines(run(SECOND_TAB), "sent: ").get(0).startsWith("ServerboundPlayerCommandPacket"));
        assertTrue(run("tick").contains("tab horse_spawn_egg selected"));
    }

    @Test
    void escapeDuringAnOpeningClosesAndLeavingTheWorldClearsIt() {
        run("place barrel -2 0 0", "key key.inventory", "delay 1000", SECOND_TAB);
        // Escape during a pending opening closes to no screen at all.
        assertTrue(run("escape").startsWith("screen: none"));
        run("key key.inventory", SECOND_TAB);
        // This time a pending opening is left open when the world is left; after rejoining, a tab
        // click sends its usual three packets and opens normally.
        MC.leaveWorld();
        MC.joinWorld();
        run("place barrel -2 0 0", "key key.inventory");
        assertEquals(3, lines(run(SECOND_TAB), "sent: ").size());
        assertTrue(run("tick").contains("tab barrel selected"));
    }
}
