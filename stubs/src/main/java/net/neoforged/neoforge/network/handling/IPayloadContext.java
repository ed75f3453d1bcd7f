// Stand-in for NeoForge's IPayloadContext: what a payload handler may do on the receiving side.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {
    /** Queues {@code task} on the receiving side's main thread; the future completes once it has run. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
