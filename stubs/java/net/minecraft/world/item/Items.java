// Stand-in for Minecraft's Items: the items the mod and the sample sessions use.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item PLAYER_HEAD = new Item("player_head");
    public static final Item EMERALD = new Item("emerald");
    public static final Item CHEST = Blocks.CHEST.asItem();
    public static final Item CHEST_MINECART = new Item("chest_minecart");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item STICK = new Item("stick");
}
