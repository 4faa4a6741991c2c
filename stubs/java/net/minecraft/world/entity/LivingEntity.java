// Stand-in for Minecraft's LivingEntity: health and age.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health = 20;
    public boolean baby;

    public LivingEntity(EntityType type) {
        super(type);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public boolean isBaby() {
        return baby;
    }
}
