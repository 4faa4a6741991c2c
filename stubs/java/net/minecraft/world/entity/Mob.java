// Stand-in for Minecraft's Mob: picked as its spawn egg.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

public class Mob extends LivingEntity {
    public Mob(EntityType type) {
        super(type);
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(SpawnEggItem.byId(getType()));
    }
}
