/*
 * Carries everything the journal screen needs from server to client in one custom payload. CODEC
 * pairs write and read, which must walk the record's fields in the same order. Numbers travel as
 * var-ints, flags as booleans, and each list as a length-prefixed collection.
 */
package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.SOLMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: the data the client needs to draw the journal screen - the maid's recorded food ids,
 * how many milestones it has reached, the milestone table, the rewards granted per milestone, and the
 * blacklist / whitelist settings.
 */
public record OpenJournalPayload(List<String> recorded, int reached, List<Integer> milestones,
                                 int hpPerMilestone, int armorPerMilestone, int attackDamagePerMilestone,
                                 boolean enableBlacklist, List<String> blacklist,
                                 boolean enableWhitelist, List<String> whitelist) implements CustomPacketPayload {

    /**
     * Id returned by type() that names this payload.
     */
    public static final CustomPacketPayload.Type<OpenJournalPayload> TYPE =
            new CustomPacketPayload.Type<>(SOLMaid.resourceLocation("open_journal"));

    /**
     * Any field added to write must be added to read at the same position, or every field after it
     * is misread.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenJournalPayload> CODEC = StreamCodec.of(
            OpenJournalPayload::write,
            OpenJournalPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenJournalPayload p) {
        // Each collection goes out as a var-int length followed by its elements, so an empty list
        // costs one byte.
        buf.writeCollection(p.recorded, (FriendlyByteBuf b, String s) -> b.writeUtf(s));
        buf.writeVarInt(p.reached);
        buf.writeCollection(p.milestones, (FriendlyByteBuf b, Integer s) -> b.writeVarInt(s));
        // Per-milestone rewards are var-ints: small values take one byte, and a negative value
        // still round-trips but takes five.
        buf.writeVarInt(p.hpPerMilestone);
        buf.writeVarInt(p.armorPerMilestone);
        buf.writeVarInt(p.attackDamagePerMilestone);
        // Each flag comes before its own list, and both lists are sent even when their flag is
        // off.
        buf.writeBoolean(p.enableBlacklist);
        buf.writeCollection(p.blacklist, (FriendlyByteBuf b, String s) -> b.writeUtf(s));
        buf.writeBoolean(p.enableWhitelist);
        buf.writeCollection(p.whitelist, (FriendlyByteBuf b, String s) -> b.writeUtf(s));
    }

    private static OpenJournalPayload read(RegistryFriendlyByteBuf buf) {
        // Reads mirror write step by step, and ArrayList::new is given the length prefix as its
        // size.
        List<String> recorded = buf.readCollection(ArrayList::new, (FriendlyByteBuf b) -> b.readUtf());
        int reached = buf.readVarInt();
        List<Integer> milestones = buf.readCollection(ArrayList::new, (FriendlyByteBuf b) -> b.readVarInt());
        int hp = buf.readVarInt();
        int armor = buf.readVarInt();
        int attackDamage = buf.readVarInt();
        boolean enableBlacklist = buf.readBoolean();
        List<String> blacklist = buf.readCollection(ArrayList::new, (FriendlyByteBuf b) -> b.readUtf());
        boolean enableWhitelist = buf.readBoolean();
        List<String> whitelist = buf.readCollection(ArrayList::new, (FriendlyByteBuf b) -> b.readUtf());
        // Arguments follow the record's component order, so hp, armor and attackDamage land in
        // their matching per-milestone fields.
        return new OpenJournalPayload(recorded, reached, milestones, hp, armor, attackDamage,
                enableBlacklist, blacklist, enableWhitelist, whitelist);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
