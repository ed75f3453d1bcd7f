// Stand-in for Minecraft's ChatFormatting: the colours the mod and host name.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, AQUA
}
