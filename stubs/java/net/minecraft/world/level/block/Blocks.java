// Stand-in for Minecraft's Blocks: the blocks the mod and the sample sessions use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", null);
    public static final Block STONE = new Block("stone", null);
    public static final Block CHEST = new ChestBlock();
    public static final Block BARREL = new Block("barrel", "container.barrel");
    public static final Block ENDER_CHEST = new Block("ender_chest", null);
}
