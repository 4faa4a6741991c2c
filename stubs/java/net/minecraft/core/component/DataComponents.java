// Stand-in for Minecraft's DataComponents: the component keys an item stack can carry.
package net.minecraft.core.component;

public final class DataComponents {
    public static final String PROFILE = "profile";
}
