/*
 * Carries the food journal state from server to client over Forge networking as one ten-field
 * record. encode writes the fields in declaration order and decode reads them back in that same
 * order, so the two must change together. On the client, handle queues the work onto the main
 * thread and passes the data on as an OpenJournalPayload.
 */
package com.dorvavik.solmaid.network;

import com.dorvavik.solmaid.client.FoodJournalScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端的一条载荷：已记录的食物、已达档位、里程碑表、每档奖励，
 * 以及物品侧筛选规则（{@code enableBlacklist/blacklist} 与
 * {@code enableWhitelist/whitelist}），用于在客户端打开膳食档案界面。
 *
 * <p>客户端在 {@link #handle} 内通过 {@code DistExecutor.unsafeRunWhenOn} 路由到
 * {@link FoodJournalScreen#open}（以同样字段的 {@link OpenJournalPayload}），把打开屏幕的代码隔离在只跑在客户端的代码路径上。</p>
 */
public record OpenJournalPacket(
        List<String> recorded,
        int reached,
        List<Integer> milestones,
        int hpPerMilestone,
        int armorPerMilestone,
        int attackDamagePerMilestone,
        boolean enableBlacklist,
        List<String> blacklist,
        boolean enableWhitelist,
        List<String> whitelist) {
    /**
     * Each list is replaced with an unmodifiable copy, so later changes to the caller's lists, or
     * to the ArrayLists built in decode, never reach the packet. A null list or a null element
     * throws NullPointerException.
     */
    public OpenJournalPacket {
        recorded = List.copyOf(recorded);
        milestones = List.copyOf(milestones);
        blacklist = List.copyOf(blacklist);
        whitelist = List.copyOf(whitelist);
    }

    /**
     * Each list is written as a VarInt count followed by its elements, so an empty list takes one
     * byte. The order of these calls is the wire format.
     */
    public static void encode(OpenJournalPacket packet, FriendlyByteBuf buffer) {
        buffer.writeCollection(packet.recorded, FriendlyByteBuf::writeUtf);
        buffer.writeVarInt(packet.reached);
        buffer.writeCollection(packet.milestones, FriendlyByteBuf::writeVarInt);
        buffer.writeVarInt(packet.hpPerMilestone);
        buffer.writeVarInt(packet.armorPerMilestone);
        buffer.writeVarInt(packet.attackDamagePerMilestone);
        buffer.writeBoolean(packet.enableBlacklist);
        buffer.writeCollection(packet.blacklist, FriendlyByteBuf::writeUtf);
        buffer.writeBoolean(packet.enableWhitelist);
        buffer.writeCollection(packet.whitelist, FriendlyByteBuf::writeUtf);
    }

    public static OpenJournalPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, which keeps these reads in step with
        // encode. Reordering either side shifts every later field.
        return new OpenJournalPacket(
                buffer.readCollection(ArrayList::new, FriendlyByteBuf::readUtf),
                buffer.readVarInt(),
                buffer.readCollection(ArrayList::new, FriendlyByteBuf::readVarInt),
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readBoolean(),
                buffer.readCollection(ArrayList::new, FriendlyByteBuf::readUtf),
                buffer.readBoolean(),
                buffer.readCollection(ArrayList::new, FriendlyByteBuf::readUtf));
    }

    public static void handle(OpenJournalPacket packet, Supplier<NetworkEvent.Context> context) {
        // The nested supplier means the lambda naming FoodJournalScreen is only created on the
        // client. enqueueWork moves it onto the main thread, so the screen opens there directly.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> FoodJournalScreen.open(new OpenJournalPayload(
                packet.recorded, packet.reached, packet.milestones, packet.hpPerMilestone, packet.armorPerMilestone,
                packet.attackDamagePerMilestone, packet.enableBlacklist, packet.blacklist, packet.enableWhitelist, packet.whitelist))));
        // This marks the packet handled at once, on the network thread, before the queued work has
        // run.
        context.get().setPacketHandled(true);
    }
}
