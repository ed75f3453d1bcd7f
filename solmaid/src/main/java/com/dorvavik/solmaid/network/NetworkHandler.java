package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.SOLMaid;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private NetworkHandler() {}

    // 协议版本号；服务端与客户端只接受完全相同的字符串。
    private static final String PROTOCOL_VERSION = "1";

    /**
     * One string serves as the sent version and as both accept checks, so a peer reporting any
     * different string is rejected in either direction.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            SOLMaid.resourceLocation("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * 给通道注册 {@link OpenJournalPacket}。包 id 从 0 起递增。
     */
    public static void register() {
        int id = 0;
        // Ids follow registration order, so new packets must be registered after this one to keep
        // its id at 0.
        CHANNEL.messageBuilder(OpenJournalPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenJournalPacket::encode)
                .decoder(OpenJournalPacket::decode)
                .consumerMainThread(OpenJournalPacket::handle)
                .add();
    }

    public static void sendToPlayer(ServerPlayer player, OpenJournalPacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
