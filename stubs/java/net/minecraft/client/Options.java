// Stand-in for Minecraft's Options: the key mappings the controls screen lists.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYBOARD, 69,
            KeyMapping.Category.register(Identifier.withDefaultNamespace("inventory")));
    /**
     * Holds only the inventory key, unlike Minecraft's full list.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyInventory));
}
