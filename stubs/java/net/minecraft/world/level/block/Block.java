// Stand-in for Minecraft's Block: its name, its item, and the container block entity it may hold.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final String id;
    private final Item item;
    private final String containerTitle;

    public Block(String id, String containerTitle) {
        this.id = id;
        this.item = new Item(id);
        this.containerTitle = containerTitle;
    }

    public Component getName() {
        return Component.translatable("block.minecraft." + id);
    }

    @Override
    public Item asItem() {
        return item;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    public BaseContainerBlockEntity newBlockEntity() {
        // Every block given a title gets 27 slots, whereas Minecraft sizes each container by
        // block, for example 5 for a hopper.
        return containerTitle == null ? null : new BaseContainerBlockEntity(27, containerTitle);
    }

    public MenuProvider getMenuProvider(BlockState state, ClientLevel level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof MenuProvider provider ? provider : null;
    }
}
