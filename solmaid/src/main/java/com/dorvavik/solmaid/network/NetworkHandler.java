package com.dorvavik.solmaid.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class NetworkHandler {
    private NetworkHandler() {}

    // 协议版本号；服务端与客户端只接受完全相同的字符串。
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Registers {@link OpenJournalPayload}, sent to the client, whose handler opens the journal screen,
     * and {@link SyncJournalPayload}, whose handler hands a maid's journal to her client-side copy.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar(PROTOCOL_VERSION)
                .playToClient(OpenJournalPayload.TYPE, OpenJournalPayload.CODEC, ClientJournalRouter::handle)
                .playToClient(SyncJournalPayload.TYPE, SyncJournalPayload.CODEC, ClientJournalRouter::handleSync));
    }
}
