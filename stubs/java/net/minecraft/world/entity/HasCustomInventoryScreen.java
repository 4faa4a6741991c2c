// Stand-in for Minecraft's HasCustomInventoryScreen: an entity whose inventory the server opens.
package net.minecraft.world.entity;

public interface HasCustomInventoryScreen {
}
