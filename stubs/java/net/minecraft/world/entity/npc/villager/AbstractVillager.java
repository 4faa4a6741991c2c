// Stand-in for Minecraft's AbstractVillager, a trader whose menu the server opens.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class AbstractVillager extends Mob {
    public AbstractVillager(EntityType type) {
        super(type);
    }
}
