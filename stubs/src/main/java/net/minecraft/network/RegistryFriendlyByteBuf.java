// Stand-in for Minecraft's RegistryFriendlyByteBuf: a FriendlyByteBuf for play-phase payloads (no registry access in this host).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
