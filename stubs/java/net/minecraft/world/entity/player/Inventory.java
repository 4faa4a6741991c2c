// Stand-in for Minecraft's Inventory: the player's 36 main and hotbar slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() {
        // Only 36 slots, unlike Minecraft's, which also counts armor and offhand.
        super(36);
    }
}
