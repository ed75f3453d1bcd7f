// Stand-in for Minecraft's Font: fixed 6 px advance per character.
package net.minecraft.client.gui;

/** A monospaced font: every character is 6 px wide. */
public class Font {
    private static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
