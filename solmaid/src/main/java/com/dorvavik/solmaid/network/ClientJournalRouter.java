package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.client.FoodJournalScreen;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.persistence.FoodJournalAttachment;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-side handler for {@link OpenJournalPayload}: opens the journal screen on the main thread.
 */
public final class ClientJournalRouter {

    private ClientJournalRouter() {
    }

    public static void handle(OpenJournalPayload payload, IPayloadContext ctx) {
        // Payload handlers may run off the main thread, so opening the screen is deferred to the
        // client main thread.
        ctx.enqueueWork(() -> FoodJournalScreen.open(payload));
    }

    /** {@link SyncJournalPayload}: the maid's client-side copy gets her journal, on the main thread. */
    public static void handleSync(SyncJournalPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ClientLevel level = Minecraft.getInstance().level;
            if (level != null && level.getEntity(payload.entityId()) instanceof EntityMaid maid) {
                maid.setData(FoodJournalAttachment.TYPE, FoodJournal.fromTag(payload.journal()));
            }
        });
    }
}
