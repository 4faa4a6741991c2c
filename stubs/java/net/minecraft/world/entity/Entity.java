// Stand-in for Minecraft's Entity: id, position, box, name and riding.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final List<Entity> passengers = new ArrayList<>();
    private Vec3 position = Vec3.ZERO;
    private Entity vehicle;
    public Component customName;

    public Entity(EntityType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * Always true, unlike Minecraft, where a removed or dead entity is not alive.
     */
    public boolean isAlive() {
        return true;
    }

    public ItemStack getPickResult() {
        return null;
    }

    public Component getDisplayName() {
        return customName != null ? customName : Component.translatable("entity.minecraft." + type.id());
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public AABB getBoundingBox() {
        double half = type.width() / 2;
        return new AABB(position.x() - half, position.y(), position.z() - half,
                position.x() + half, position.y() + type.height(), position.z() + half);
    }

    public double distanceToSqr(Vec3 point) {
        return position.distanceToSqr(point);
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /**
     * Skips Minecraft's checks, returns nothing where Minecraft returns whether riding began, and
     * puts the rider at the vehicle's exact position.
     */
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        position = vehicle.position;
    }
}
