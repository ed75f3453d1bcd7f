package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.logic.JournalService;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: a maid's food journal in its tag form ({@code FoodJournal#toTag}), for the client's
 * copy of the maid with that entity id, so that client-side readers such as the Jade tooltip see it.
 */
public record SyncJournalPayload(int entityId, CompoundTag journal) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncJournalPayload> TYPE =
            new CustomPacketPayload.Type<>(SOLMaid.resourceLocation("sync_journal"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncJournalPayload> CODEC = StreamCodec.of(
            (buf, p) -> buf.writeVarInt(p.entityId).writeNbt(p.journal),
            buf -> new SyncJournalPayload(buf.readVarInt(), buf.readNbt()));

    /** The maid's current journal, addressed to her client-side copy. */
    public static SyncJournalPayload of(EntityMaid maid) {
        return new SyncJournalPayload(maid.getId(), JournalService.of(maid).toTag());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
