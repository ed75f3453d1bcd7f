// Stand-in for NeoForge's PacketDistributor: sends payloads to the client by a bytes round trip through their registered codecs.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Server and client are one game here (as in single player): each payload is encoded, decoded back
 * from the bytes and handed to its registered handler, whose work is queued on the one client.
 */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToClient(payload, payloads);
    }

    /** Reaches the client only once its level holds a copy of {@code entity}; before that nobody tracks it. */
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ClientLevel client = Minecraft.getInstance().level;
        if (client != null && client.getEntity(entity.getId()) != null)
            sendToClient(payload, payloads);
    }

    private static void sendToClient(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload, PayloadRegistrar.playToClientRegistration(payload.type().id()));
        for (CustomPacketPayload next : payloads)
            send(next, PayloadRegistrar.playToClientRegistration(next.type().id()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(CustomPacketPayload payload,
            PayloadRegistrar.Registration<T> registration) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        if (buf.readableBytes() != 0)
            throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
        registration.handler().handle(received, new ClientContext());
    }

    /** The client side's context: work runs on the client's queue. */
    private record ClientContext() implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return CompletableFuture.runAsync(task, Minecraft.getInstance()::execute);
        }
    }
}
