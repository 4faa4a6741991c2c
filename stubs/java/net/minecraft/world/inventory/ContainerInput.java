// Stand-in for Minecraft's ContainerInput, the kinds of slot click.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP
}
