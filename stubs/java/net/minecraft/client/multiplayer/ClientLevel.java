// Stand-in for Minecraft's ClientLevel: blocks, container block entities and entities.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public boolean hasChunkAt(BlockPos pos) {
        // Every position counts as loaded here.
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        // Every setBlock makes a fresh block entity, even for an unchanged block; Minecraft keeps
        // the existing one.
        BlockEntity blockEntity = state.getBlock().newBlockEntity();
        if (blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos, blockEntity);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }
}
