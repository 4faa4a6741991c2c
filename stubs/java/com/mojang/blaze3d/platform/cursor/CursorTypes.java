// Stand-in for Minecraft's cursor shapes that a screen can ask for.
package com.mojang.blaze3d.platform.cursor;

public enum CursorTypes {
    POINTING_HAND
}
