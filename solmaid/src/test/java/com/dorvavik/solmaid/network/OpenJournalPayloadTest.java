/*
 * Encodes a payload with a distinct value in every field and decodes it back. It then checks that
 * the result is equal and that the decoder read exactly the bytes the encoder wrote.
 */
package com.dorvavik.solmaid.network;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;

class OpenJournalPayloadTest {
    @Test
    void codecRoundTripConsumesEveryByte() {
        OpenJournalPayload p = new OpenJournalPayload(List.of("minecraft:apple", "a:b"), 1, List.of(5, 300),
                2, 3, 4, true, List.of("#c:fruits"), false, List.of("bread", "x:y"));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        OpenJournalPayload.CODEC.encode(buf, p);
        assertEquals(p, OpenJournalPayload.CODEC.decode(buf));
        assertEquals(0, buf.readableBytes());
    }
}
