package com.dorvavik.solmaid.compat.solcarrot;

import com.cazsius.solcarrot.SOLCarrotConfig;
import com.cazsius.solcarrot.api.SOLCarrotAPI;
import com.cazsius.solcarrot.tracking.FoodInstance;
import com.cazsius.solcarrot.tracking.FoodList;
import com.cazsius.solcarrot.tracking.MaxHealthHandler;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.config.Settings;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.core.FoodKey;
import com.dorvavik.solmaid.logic.FoodFilter;
import com.dorvavik.solmaid.logic.JournalService;
import com.dorvavik.solmaid.logic.RewardApplier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Two-way merge with <em>Spice of Life: Carrot Edition</em> (<code>solcarrot</code>).
 *
 * <p>SOL-Carrot keeps its food list on the owner; SOLMaid keeps a {@link FoodJournal} on the maid.
 * The maid's foods are pushed onto the owner's list and the owner's foods are merged into the maid's
 * journal. Any failure disables the bridge for the rest of the session: see {@link #failed}.
 */
public final class SolCarrotBridge {

    /**
     * Latched on the first failure: at most one warning is logged and the bridge stays off
     * for the rest of the session.
     */
    private static boolean failed = false;

    private SolCarrotBridge() {}

    /** Entry point: merge one maid with her owner. */
    public static void merge(EntityMaid maid, ServerPlayer owner) {
        // The flag is static and never reset, so every merge after the first failure is a no-op
        // until restart.
        if (failed) {
            return;
        }
        try {
            doMerge(maid, owner);
        } catch (Throwable t) {
            failed = true;
            SOLMaid.LOGGER.warn("Spice of Life: Carrot Edition sync failed, disabling it for this session.", t);
        }
    }

    private static void doMerge(EntityMaid maid, ServerPlayer owner) {
        FoodList theirs = FoodList.get(owner);
        FoodJournal ours = JournalService.of(maid);

        // Maid -> owner: push the maid's foods that the owner's list is still missing.
        boolean added = false;
        // Unparsable ids and unresolvable items are skipped but stay in the journal.
        for (String rawId : ours.ids()) {
            FoodKey key = FoodKey.parse(rawId);
            if (key == null) {
                continue;
            }
            Item item = key.resolve();
            if (item == null) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            if (stack.getFoodProperties(maid) == null) {
                continue; // only actual foods count as progress
            }
            // Skip foods SOL-Carrot itself does not count.
            if (!SOLCarrotConfig.shouldCount(stack)) {
                continue;
            }
            // Foods already on the owner's list are not added a second time.
            if (theirs.hasEaten(item)) {
                continue;
            }
            if (theirs.addFood(stack)) {
                added = true;
            }
        }
        // The owner's health modifier and client sync run only when something was added, and only
        // once per merge, not once per food.
        if (added) {
            MaxHealthHandler.updateFoodHPModifier(owner);
            SOLCarrotAPI.syncFoodList(owner);
        }

        // Owner -> maid: merge the owner's foods that pass SOLMaid's own filter into the journal.
        List<String> incoming = new ArrayList<>();
        // encode() may yield null. Such foods, and foods rejected by FoodFilter, never reach the
        // journal.
        for (FoodInstance instance : theirs.getEatenFoods()) {
            String id = instance.encode();
            if (id != null && FoodFilter.test(id)) {
                incoming.add(id);
            }
        }
        // merge returns the number of newly added ids. When it is 0, nothing is saved, recomputed
        // or rewarded.
        if (ours.merge(incoming) > 0) {
            // Milestones may have been crossed by the merge, so recompute them before applying rewards.
            ours.recomputeReached(Settings.table().counts());
            // The order matters: milestones are recomputed before the save, and derived rewards
            // are applied before the one-time grants.
            JournalService.save(maid);
            RewardApplier.applyDerived(maid);
            RewardApplier.grantOneTime(maid);
        }
    }

    /** SOL-Carrot-side food count of the owner. */
    public static int countOf(ServerPlayer owner) {
        return FoodList.get(owner).getEatenFoodCount();
    }

    /** SOL-Carrot-side answer to "has this player eaten this food?". */
    public static boolean hasEaten(ServerPlayer owner, ResourceLocation id) {
        Item item = BuiltInRegistries.ITEM.get(id);
        return FoodList.get(owner).hasEaten(item);
    }
}
