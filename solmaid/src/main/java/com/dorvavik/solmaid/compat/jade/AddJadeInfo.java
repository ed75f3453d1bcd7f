/*
 * Adds lines to the maid's Jade tooltip on the client. The eaten-food count from her journal is
 * always added; then, if the local player holds a food in the main hand, one more line says either
 * why the filter rejects it or whether the maid has eaten it. JadeCompat registers this class on
 * the NeoForge event bus.
 */
package com.dorvavik.solmaid.compat.jade;

import com.github.tartaricacid.touhoulittlemaid.api.event.AddJadeInfoEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.core.FoodKey;
import com.dorvavik.solmaid.logic.FoodFilter;
import com.dorvavik.solmaid.logic.JournalService;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;

import snownee.jade.api.ITooltip;

/**
 * Client-side handler for the maid's Jade entity tooltip.
 * <p>
 * Appends the maid's eaten-food count and, when the local player holds a food,
 * whether that food counts and whether the maid has already eaten it.
 */
@OnlyIn(Dist.CLIENT)
public final class AddJadeInfo {

    private AddJadeInfo() {}

    /**
     * Each call reads the maid's journal fresh, so the tooltip follows her current progress.
     */
    @SubscribeEvent
    public static void onAddJadeInfo(AddJadeInfoEvent event) {
        EntityMaid maid = event.getMaid();
        ITooltip tooltip = event.getTooltip();
        FoodJournal journal = JournalService.of(maid);

        tooltip.add(
                Component.translatable("tooltip.solmaid.jade.eaten_count", journal.count())
                         .withStyle(ChatFormatting.AQUA));

        // The local player can be null while no world is joined, and then only the count line is
        // shown.
        Player player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        ItemStack held = player.getMainHandItem();
        // Items with no food properties for this player get no second line.
        if (held.isEmpty() || held.getFoodProperties(player) == null) {
            return;
        }
        // Rejected foods end here, so eaten status only shows for accepted foods; whitelist mode
        // reports not whitelisted, any other mode blacklisted.
        if (!FoodFilter.test(held)) {
            String key = FoodFilter.rules().mode() == FoodFilter.Mode.WHITELIST
                    ? "tooltip.solmaid.jade.not_whitelisted"
                    : "tooltip.solmaid.jade.blacklisted";
            tooltip.add(Component.translatable(key).withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        // Eaten foods are gray, while uneaten ones stay aqua to stand out.
        boolean eaten = journal.hasEaten(FoodKey.of(held).id());
        tooltip.add(Component.translatable(eaten ? "tooltip.solmaid.jade.eaten" : "tooltip.solmaid.jade.not_eaten")
                             .withStyle(eaten ? ChatFormatting.GRAY : ChatFormatting.AQUA));
    }
}
