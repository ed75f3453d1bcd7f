package com.dorvavik.solmaid.logic;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.config.Settings;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.core.MilestoneTable;
import com.dorvavik.solmaid.core.Rewards;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Applies milestone rewards to a maid.
 *
 * <ul>
 *   <li>{@link #applyDerived} recomputes the HP, armor and attack-damage modifiers from the current
 *       reached count, replacing any previous modifier, so it is idempotent for a given count.
 *   <li>{@link #grantOneTime} grants favorability once for each milestone not yet marked granted in the
 *       journal ({@link FoodJournal#markGranted}), tells the owner and saves the journal.
 * </ul>
 * Both are no-ops until the settings are ready ({@link Settings#ready}).
 */
public final class RewardApplier {

    /**
     * Fixed ids let each apply() replace its own earlier modifier instead of stacking a new one.
     */
    public static final ResourceLocation HEALTH_ID = SOLMaid.resourceLocation("health_boost");
    public static final ResourceLocation ARMOR_ID = SOLMaid.resourceLocation("armor_boost");
    public static final ResourceLocation ATTACK_DAMAGE_ID = SOLMaid.resourceLocation("attack_damage_boost");

    private RewardApplier() {
    }

    /**
     * Sync the HP, armor and attack-damage modifiers to the rewards accumulated at the current reached
     * count, then clamp health to the new maximum. No-op when not ready.
     */
    public static void applyDerived(EntityMaid maid) {
        if (!Settings.ready())
            return;
        FoodJournal journal = JournalService.of(maid);
        // Uses totals accumulated at the current reached count, not per-step increments, so
        // repeated calls give the same modifiers.
        Rewards rewards = Settings.rewards().accumulated(journal.reached());
        apply(maid, Attributes.MAX_HEALTH, HEALTH_ID, rewards.hp());
        apply(maid, Attributes.ARMOR, ARMOR_ID, rewards.armor());
        apply(maid, Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE_ID, rewards.attackDamage());
        // Needed when the maximum drops, for example after a smaller reward config, so current
        // health never exceeds it.
        if (maid.getHealth() > maid.getMaxHealth()) {
            maid.setHealth(maid.getMaxHealth());
        }
    }

    /**
     * Grant one-time favorability for every milestone up to reached that has not already been granted,
     * mark them granted, notify the owner and persist the journal. Returns the number of new grants;
     * returns 0 when not ready or nothing is newly reached.
     */
    public static int grantOneTime(EntityMaid maid) {
        if (!Settings.ready())
            return 0;
        FoodJournal journal = JournalService.of(maid);
        int reached = journal.reached();
        List<Integer> newly = new ArrayList<>();
        // Inclusive up to reached, so reached = 2 checks indices 0, 1 and 2. This catches up on
        // every ungranted milestone, including several reached at once.
        for (int index = 0; index <= reached; index++) {
            if (!journal.isGranted(index))
                newly.add(index);
        }
        if (newly.isEmpty())
            return 0;
        for (int index : newly)
            journal.markGranted(index);
        Rewards rewards = Settings.rewards();
        // Favorability is paid once per new milestone: 3 new milestones at 5 each add 15.
        int favorability = rewards.favorability() * newly.size();
        if (favorability > 0)
            maid.getFavorabilityManager().add(favorability);
        // The message reports the number of new grants and whether the table is maxed. Grants and
        // saving happen even when no message is sent.
        notifyOwner(maid, newly.size(), reached);
        JournalService.save(maid);
        return newly.size();
    }

    /** Replace {@code id}'s permanent modifier on {@code holder} with {@code value} (or remove if 0). */
    private static void apply(EntityMaid maid, Holder<Attribute> holder, ResourceLocation id, double value) {
        AttributeInstance instance = maid.getAttribute(holder);
        if (instance == null)
            return;
        // Removing first keeps one modifier per id. A value of 0 leaves no modifier at all.
        instance.removeModifier(id);
        if (value != 0) {
            instance.addPermanentModifier(new AttributeModifier(id, value, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /**
     * Tell the owner what was just granted, if the milestone message setting is on and the owner is a
     * server player. Adds a completion line once every milestone is reached.
     */
    private static void notifyOwner(EntityMaid maid, int newMilestones, int reached) {
        // Only a server-player owner receives the message; the grants themselves are not affected
        // by this check.
        if (!Settings.milestoneMessage() || !(maid.getOwner() instanceof ServerPlayer player))
            return;
        MilestoneTable table = Settings.table();
        Rewards rewards = Settings.rewards();
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("message.solmaid.milestones_achieved", newMilestones).withStyle(ChatFormatting.AQUA));

        // Hearts, armor and attack lines show per-milestone amounts. Only the favorability line is
        // multiplied by newMilestones.
        if (rewards.hp() > 0)
            lines.add(Component.literal("+").append(
                    Component.translatable("message.solmaid.hearts", rewards.hp())).withStyle(ChatFormatting.AQUA));
        if (rewards.armor() > 0)
            lines.add(Component.literal("+").append(
                    Component.translatable("message.solmaid.armor", rewards.armor())).withStyle(ChatFormatting.AQUA));
        if (rewards.attackDamage() > 0)
            lines.add(Component.literal("+").append(
                    Component.translatable("message.solmaid.attack_damage", rewards.attackDamage()))
                    .withStyle(ChatFormatting.AQUA));
        if (rewards.favorability() > 0)
            lines.add(Component.translatable("message.solmaid.favorability_increased",
                    rewards.favorability() * newMilestones).withStyle(ChatFormatting.AQUA));
        if (table.isMaxed(reached)) {
            lines.add(Component.translatable("message.solmaid.finished").withStyle(ChatFormatting.AQUA));
        }

        // All lines are joined with newlines into one system message.
        MutableComponent merged = Component.empty();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0)
                merged.append("\n");
            merged.append(lines.get(i));
        }
        player.sendSystemMessage(merged);
    }
}
