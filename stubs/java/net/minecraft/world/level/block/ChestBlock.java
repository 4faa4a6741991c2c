// Stand-in for Minecraft's ChestBlock: a single chest or one half of a double chest.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends Block {
    public static final EnumProperty<ChestType> TYPE = new EnumProperty<>("type");
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing");

    ChestBlock() {
        super("chest", "container.chest");
    }

    @Override
    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of(TYPE, ChestType.SINGLE, FACING, Direction.NORTH));
    }

    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, ClientLevel level, BlockPos pos) {
        BaseContainerBlockEntity chest = (BaseContainerBlockEntity) level.getBlockEntity(pos);
        BlockPos partnerPos = pos.relative(getConnectedDirection(state));
        BlockState partnerState = level.getBlockState(partnerPos);
        // Unlike Minecraft, a chest with a solid block or a sitting cat above it still opens here.
        if (state.getValue(TYPE) == ChestType.SINGLE || partnerState.getBlock() != this
                || partnerState.getValue(TYPE) != state.getValue(TYPE).getOpposite()
                || partnerState.getValue(FACING) != state.getValue(FACING))
            return chest;
        BaseContainerBlockEntity partner = (BaseContainerBlockEntity) level.getBlockEntity(partnerPos);
        CompoundContainer container = state.getValue(TYPE) == ChestType.RIGHT
                ? new CompoundContainer(chest, partner) : new CompoundContainer(partner, chest);
        Component title = chest.hasCustomName() ? chest.getDisplayName()
                : partner.hasCustomName() ? partner.getDisplayName() : Component.translatable("container.chestDouble");
        return new SimpleMenuProvider((id, inventory, player) -> new ChestMenu(id, inventory, container), title);
    }
}
