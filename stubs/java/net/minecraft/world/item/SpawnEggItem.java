// Stand-in for Minecraft's SpawnEggItem: one egg per entity type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private static final Map<EntityType, SpawnEggItem> BY_TYPE = new HashMap<>();

    private SpawnEggItem(EntityType type) {
        super(type.id() + "_spawn_egg");
    }

    public static SpawnEggItem byId(EntityType type) {
        // Makes an egg for any type, unlike Minecraft's, which gives null where none is
        // registered.
        return BY_TYPE.computeIfAbsent(type, SpawnEggItem::new);
    }
}
