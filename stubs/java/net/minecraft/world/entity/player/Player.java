// Stand-in for Minecraft's Player: inventory, open menu, sneaking and interaction reach.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final SimpleContainer enderChestInventory = new SimpleContainer(27);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private boolean shiftKeyDown;

    public Player(GameProfile gameProfile) {
        super(EntityType.PLAYER);
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public SimpleContainer getEnderChestInventory() {
        return enderChestInventory;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Both ranges are fixed here, whereas Minecraft reads them from the player's attributes.
     */
    public double blockInteractionRange() {
        return 4.5;
    }

    public double entityInteractionRange() {
        return 3.0;
    }

    /**
     * Eye height is always 1.62, even when sneaking, whereas Minecraft uses the eye height of the
     * current pose.
     */
    public Vec3 getEyePosition() {
        return position().add(0, 1.62, 0);
    }

    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double range = blockInteractionRange() + buffer;
        return new AABB(pos).distanceToSqr(getEyePosition()) < range * range;
    }

    public boolean isWithinEntityInteractionRange(Entity entity, double buffer) {
        double range = entityInteractionRange() + buffer;
        return entity.getBoundingBox().distanceToSqr(getEyePosition()) < range * range;
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }
}
