// Stand-in for Minecraft's EntityType: an entity kind's id and size.
package net.minecraft.world.entity;

public record EntityType(String id, double width, double height) {
    public static final EntityType PLAYER = new EntityType("player", 0.6, 1.8);
    public static final EntityType HORSE = new EntityType("horse", 1.3964844, 1.6);
    public static final EntityType VILLAGER = new EntityType("villager", 0.6, 1.95);
    public static final EntityType CHEST_MINECART = new EntityType("chest_minecart", 0.98, 0.7);
    public static final EntityType PIG = new EntityType("pig", 0.9, 0.9);
}
