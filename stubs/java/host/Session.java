// The start of the stand-in client: the loader the agent chose starts the mod, then each line of standard input
// is one thing a person does, and after it the screen is printed as drawn.
package host;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class Session {
    private static final Minecraft MC = Minecraft.getInstance();

    /**
     * Unlike the game's own entry point, there is no window or render loop; a frame is built only
     * after each command.
     */
    public static void main(String[] args) throws Exception {
        Loader.start();
        System.out.print(frame());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            System.out.print(run(line));
        }
    }

    public static String run(String line) {
        try {
            perform(line.trim().split("\\s+"));
            return frame();
        } catch (RuntimeException | InterruptedException e) {
            return "error: " + e + "\n";
        }
    }

    private static int number(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, Math.min(from, words.length), words.length));
    }

    private static void perform(String[] w) throws InterruptedException {
        switch (w[0]) {
            case "place" -> place(w[1], new BlockPos(number(w, 2), number(w, 3), number(w, 4)), w);
            case "spawn" -> spawn(w);
            case "give" -> MC.player.getInventory().setItem(number(w, 1), new ItemStack(
                    (Item) constant(Items.class, w[2]), w.length > 3 ? number(w, 3) : 1));
            case "use" -> {
                // hitResult is set directly from the command. Minecraft computes it each frame
                // from what the crosshair points at.
                MC.hitResult = w[1].equals("entity") ? new EntityHitResult(MC.level.entities.get(number(w, 2)))
                        : new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(number(w, 1), number(w, 2), number(w, 3)), false);
                MC.startUseItem();
            }
            case "escape" -> MC.keyPress(Screen.KEY_ESCAPE);
            case "key" -> MC.keyPress(mapping(w[1]).getKey().getValue());
            case "bind" -> mapping(w[1]).setKey(new InputConstants.Key(number(w, 2)));
            case "move" -> MC.mouseHandler.move(number(w, 1), number(w, 2));
            case "press", "release", "click" -> {
                MC.mouseHandler.move(number(w, 2), number(w, 3));
                if (!w[0].equals("release")) MC.mouseHandler.press(number(w, 1));
                if (!w[0].equals("press")) MC.mouseHandler.release(number(w, 1));
            }
            case "drag" -> MC.mouseHandler.move(number(w, 1), number(w, 2));
            case "slot" -> {
                AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MC.gui.screen();
                Slot slot = screen.getMenu().slots.get(number(w, 1));
                perform(new String[] {"click", "0", "" + (screen.getGuiLeft() + slot.x + 8), "" + (screen.getGuiTop() + slot.y + 8)});
            }
            case "tick" -> {
                for (int i = w.length > 1 ? number(w, 1) : 1; i > 0; i--) MC.tick();
            }
            case "wait" -> Thread.sleep(number(w, 1));
            case "delay" -> MC.getSingleplayerServer().answerTicks = number(w, 1);
            case "leave" -> MC.leaveWorld();
            default -> throw new IllegalArgumentException("unknown command: " + w[0]);
        }
    }

    private static Object constant(Class<?> holder, String name) {
        try {
            return holder.getField(name.toUpperCase()).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown " + holder.getSimpleName() + ": " + name);
        }
    }

    private static KeyMapping mapping(String name) {
        return MC.options.keyMappings.stream().filter(mapping -> mapping.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown key mapping: " + name));
    }

    private static void place(String kind, BlockPos pos, String[] w) {
        Block block = (Block) constant(Blocks.class, kind);
        BlockState state = block.defaultBlockState();
        int nameFrom = 5;
        if (block instanceof ChestBlock) {
            state = state.setValue(ChestBlock.FACING, Direction.valueOf(w[5].toUpperCase()))
                    .setValue(ChestBlock.TYPE, ChestType.valueOf(w[6].toUpperCase()));
            nameFrom = 7;
        }
        MC.level.setBlock(pos, state);
        if (w.length > nameFrom && MC.level.getBlockEntity(pos) instanceof BaseContainerBlockEntity container)
            container.customName = Component.literal(rest(w, nameFrom));
    }

    private static void spawn(String[] w) {
        Entity entity = switch (w[1]) {
            case "horse" -> {
                AbstractHorse horse = new AbstractHorse(EntityType.HORSE);
                horse.tamed = Arrays.asList(w).contains("tamed");
                horse.baby = Arrays.asList(w).contains("baby");
                yield horse;
            }
            case "villager" -> new AbstractVillager(EntityType.VILLAGER);
            case "minecart" -> new MinecartChest();
            case "pig" -> new Mob(EntityType.PIG);
            default -> throw new IllegalArgumentException("unknown entity: " + w[1]);
        };
        entity.setPos(number(w, 2), number(w, 3), number(w, 4));
        MC.level.addEntity(entity);
    }

    public static String frame() {
        StringBuilder out = new StringBuilder();
        Screen screen = MC.gui.screen();
        GuiGraphicsExtractor graphics = MC.frame();
        out.append("screen: ").append(screen == null ? "none"
                : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"").append('\n');
        for (GuiGraphicsExtractor.Drawn sprite : graphics.sprites) {
            String id = sprite.what().toString();
            if (id.contains("tab_top"))
                out.append("  tab ").append(drawnAt(graphics, sprite.x() + 5, sprite.y() + 9).getItem())
                        .append(id.contains("unselected") ? "" : " selected");
            else
                out.append("  sprite ").append(id);
            out.append(" at ").append(sprite.x()).append(' ').append(sprite.y()).append('\n');
        }
        if (screen instanceof AbstractContainerScreen<?> container)
            for (Slot slot : container.getMenu().slots) {
                ItemStack stack = drawnAt(graphics, container.getGuiLeft() + slot.x, container.getGuiTop() + slot.y);
                if (stack == null || !stack.isEmpty())
                    out.append("  slot ").append(slot.index).append(": ").append(stack == null ? "hidden" : stack).append('\n');
            }
        if (!graphics.floatingItem.isEmpty()) out.append("  on cursor: ").append(graphics.floatingItem).append('\n');
        if (graphics.tooltip != null) out.append("  tooltip: ").append(graphics.tooltip).append('\n');
        if (graphics.cursor != null) out.append("  cursor shape: ").append(graphics.cursor).append('\n');
        if (MC.gui.overlayMessage != null) out.append("overlay: ").append(MC.gui.overlayMessage).append('\n');
        MC.gui.overlayMessage = null;
        if (MC.player != null) {
            MC.player.connection.sent.forEach(packet -> out.append("sent: ").append(packet).append('\n'));
            MC.player.connection.sent.clear();
        }
        return out.toString();
    }

    private static ItemStack drawnAt(GuiGraphicsExtractor graphics, int x, int y) {
        return graphics.items.stream().filter(item -> item.x() == x && item.y() == y)
                .map(item -> (ItemStack) item.what()).findFirst().orElse(null);
    }
}
