// Stand-in for Minecraft's input constants: the key codes (GLFW's) that the mod and its screen use.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_V = 86;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
