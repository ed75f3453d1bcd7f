package com.dorvavik.solmaid.logic;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.core.FoodKey;
import com.dorvavik.solmaid.network.SyncJournalPayload;
import com.dorvavik.solmaid.persistence.FoodJournalAttachment;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Attachment-backed access to a maid's food journal.
 *
 * <p>{@link #of} returns the live journal, which callers mutate in place, and {@link #save} writes it
 * back to the attachment. {@link #record} is the common path - add a food and save.
 */
public final class JournalService {

    private JournalService() {
    }

    /** The maid's live food journal (mutate in place, then {@link #save}). */
    public static FoodJournal of(EntityMaid maid) {
        return maid.getData(FoodJournalAttachment.TYPE);
    }

    /** Persist the maid's journal after an in-place edit, and send it to the players who see her. */
    public static void save(EntityMaid maid) {
        // Writes the same live instance back. Edits made through of() are persisted only by this
        // call. Every caller runs on the server; the clients' copies of the maid get the journal
        // only through this payload.
        maid.setData(FoodJournalAttachment.TYPE, of(maid));
        PacketDistributor.sendToPlayersTrackingEntity(maid, SyncJournalPayload.of(maid));
    }

    /**
     * Record a fed item by id. Returns true and persists if newly recorded; returns false without saving
     * for a duplicate.
     */
    public static boolean record(EntityMaid maid, ItemStack stack) {
        // The journal is keyed by the FoodKey id, so two stacks with the same id count once; a
        // repeat returns false and skips the save.
        if (of(maid).record(FoodKey.of(stack).id())) {
            save(maid);
            return true;
        }
        return false;
    }
}
