/*
 * Client-side texture ids, sizes, colors and blit helpers for the food journal. The book body,
 * page buttons, hunger and heart icons are cut by fixed UV offsets from a single 400×256 book
 * atlas. The armor icon uses a vanilla HUD sprite, and the attack icon comes from the mod's own
 * 128×64 icon sheet. FoodJournalScreen and PageFlipButton call these helpers with screen
 * coordinates.
 */
package com.dorvavik.solmaid.client;

import com.dorvavik.solmaid.SOLMaid;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class JournalSprites {
    public static final ResourceLocation BOOK = SOLMaid.resourceLocation("textures/gui/food_book.png");
    public static final ResourceLocation ICONS = SOLMaid.resourceLocation("textures/gui/icons.png");
    public static final ResourceLocation VANILLA_ARMOR = ResourceLocation.fromNamespaceAndPath("minecraft",
            "textures/gui/sprites/hud/armor_full.png");

    public static final int BOOK_WIDTH = 147;
    public static final int BOOK_HEIGHT = 182;
    public static final int PAGE_BUTTON_WIDTH = 17;
    public static final int PAGE_BUTTON_HEIGHT = 10;
    /**
     * These are ARGB values: text is black at alpha 0x80 and lines are black at alpha 0x40, so
     * both draw semi-transparent.
     */
    public static final int TEXT_COLOR = 0x80000000;
    public static final int LINE_COLOR = 0x40000000;

    private static final int BOOK_TEXTURE_WIDTH = 400;
    private static final int BOOK_TEXTURE_HEIGHT = 256;

    private JournalSprites() {}

    public static void book(GuiGraphics graphics, int x, int y) {
        // The book region starts at (1, 1) in the atlas, not at its corner.
        graphics.blit(BOOK, x, y, 1, 1, BOOK_WIDTH, BOOK_HEIGHT, BOOK_TEXTURE_WIDTH, BOOK_TEXTURE_HEIGHT);
    }

    public static void hungerIcon(GuiGraphics graphics, int x, int y) {
        graphics.blit(BOOK, x, y, 19, 227, 9, 9, BOOK_TEXTURE_WIDTH, BOOK_TEXTURE_HEIGHT);
    }

    public static void heartIcon(GuiGraphics graphics, int x, int y) {
        graphics.blit(BOOK, x, y, 3, 227, 9, 9, BOOK_TEXTURE_WIDTH, BOOK_TEXTURE_HEIGHT);
    }

    public static void armorIcon(GuiGraphics graphics, int x, int y) {
        // Blits the whole 9×9 vanilla texture.
        graphics.blit(VANILLA_ARMOR, x, y, 0, 0, 9, 9, 9, 9);
    }

    public static void attackIcon(GuiGraphics graphics, int x, int y) {
        graphics.blit(ICONS, x, y, 3, 3, 9, 9, 128, 64);
    }

    /**
     * Hover state picks the column (u 26 hovered, 3 otherwise) and direction picks the row (v 194
     * forward, 207 back). For example, a hovered back button uses (26, 207).
     */
    public static void pageButton(GuiGraphics graphics, int x, int y, boolean forward, boolean hovered) {
        int u = hovered ? 26 : 3;
        int v = forward ? 194 : 207;
        graphics.blit(BOOK, x, y, u, v, PAGE_BUTTON_WIDTH, PAGE_BUTTON_HEIGHT, BOOK_TEXTURE_WIDTH,
                BOOK_TEXTURE_HEIGHT);
    }
}
