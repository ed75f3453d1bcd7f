package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.client.FoodJournalScreen;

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
}
