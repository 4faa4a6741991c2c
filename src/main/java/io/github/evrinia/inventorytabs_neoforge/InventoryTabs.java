/*
 * Mod entry point that, only on the client distribution, registers two key mappings during
 * key-mapping registration and forwards each post client tick to TabManager.clientTick.
 */
package io.github.evrinia.inventorytabs_neoforge;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod("inventorytabs")
public class InventoryTabs {

    /**
     * Null until registerKeyBindings runs on the mod event bus.
     */
    public static KeyMapping NEXT_TAB;
    public static KeyMapping PREVIOUS_TAB;

    public InventoryTabs(IEventBus modEventBus) {
        if (FMLEnvironment.getDist().isClient()) {
            ClientSetup.init(modEventBus);
        }
    }

    public static class ClientSetup {

        public static void init(IEventBus modEventBus) {
            // Key mappings are registered on the mod bus, while tick events arrive on the game
            // bus.
            modEventBus.addListener(ClientSetup::registerKeyBindings);
            NeoForge.EVENT_BUS.addListener(ClientSetup::onClientTick);
        }

        public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
            // Both keys are listed under one controls category.
            KeyMapping.Category cat = KeyMapping.Category.register(
                    Identifier.fromNamespaceAndPath("inventorytabs", "controls"));

            NEXT_TAB = new KeyMapping(
                    "key.inventory_tabs.next_tab",
                    InputConstants.Type.KEYBOARD,
                    43,
                    cat);
            event.register(NEXT_TAB);

            // InputConstants.UNKNOWN as default leaves the previous-tab binding unbound until the
            // player assigns a key.
            PREVIOUS_TAB = new KeyMapping(
                    "key.inventory_tabs.previous_tab",
                    InputConstants.Type.KEYBOARD,
                    InputConstants.UNKNOWN.getValue(),
                    cat);
            event.register(PREVIOUS_TAB);
        }

        public static void onClientTick(ClientTickEvent.Post event) {
            TabManager.clientTick();
        }
    }
}
