/*
 * Text-less button sized from the journal's page-button constants, drawn entirely with the book
 * atlas arrow sprite. forward picks the arrow row and the hover state picks the column; clicks go
 * to the supplied OnPress.
 */
package com.dorvavik.solmaid.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class PageFlipButton extends Button {
    private final boolean forward;

    public PageFlipButton(int x, int y, boolean forward, OnPress onPress) {
        super(x, y, JournalSprites.PAGE_BUTTON_WIDTH, JournalSprites.PAGE_BUTTON_HEIGHT, CommonComponents.EMPTY,
                onPress, DEFAULT_NARRATION);
        this.forward = forward;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        JournalSprites.pageButton(graphics, getX(), getY(), forward, isHovered());
    }
}
