// Stand-in for Minecraft's AbstractHorse: tamed or not, with its own inventory.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.Mob;

public class AbstractHorse extends Mob implements HasCustomInventoryScreen {
    public final SimpleContainer inventory = new SimpleContainer(2);
    public boolean tamed;

    public AbstractHorse(EntityType type) {
        super(type);
    }

    public boolean isTamed() {
        return tamed;
    }
}
