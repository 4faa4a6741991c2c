/*
 * Registers two key bindings under a shared controls category and calls TabManager.clientTick at
 * the end of every client tick. The next-tab binding has default key code 43, and the previous-tab
 * binding starts unbound.
 */
package io.github.evrinia.inventorytabs;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class InventoryTabs implements ClientModInitializer {
	/**
	 * These are null until onInitializeClient has run.
	 */
	public static KeyMapping NEXT_TAB;
	public static KeyMapping PREVIOUS_TAB;
	@Override
	public void onInitializeClient() {

		KeyMapping.Category cat = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("inventorytabs", "controls"));

		NEXT_TAB = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.inventory_tabs.next_tab",
				InputConstants.Type.KEYBOARD,
				43,
				cat
			));
		PREVIOUS_TAB = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.inventory_tabs.previous_tab",
				InputConstants.Type.KEYBOARD,
				InputConstants.UNKNOWN.getValue(),
				cat
			));

		ClientTickEvents.END_CLIENT_TICK.register((Minecraft client) -> {
			TabManager.clientTick();
		});
	}
}
