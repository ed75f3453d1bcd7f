// Stand-in for Minecraft's CommonComponents: the empty text.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component EMPTY = Component.empty();

    private CommonComponents() {}
}
