// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's VarInt, string, boolean and collection encodings, and NBT in this stand-in's own binary form.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.IntFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import org.jetbrains.annotations.Nullable;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** Writes {@code value} 7 bits a byte, low bits first; the high bit of a byte marks that more follow. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = source.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** Writes the UTF-8 byte length as a VarInt, then the bytes. */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /** Writes the size as a VarInt, then each element with {@code encoder}. */
    public <T> void writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> encoder) {
        writeVarInt(collection.size());
        for (T element : collection)
            encoder.encode(this, element);
    }

    public <T, C extends Collection<T>> C readCollection(IntFunction<C> collectionFactory, StreamDecoder<? super FriendlyByteBuf, T> decoder) {
        int size = readVarInt();
        C collection = collectionFactory.apply(size);
        for (int i = 0; i < size; i++)
            collection.add(decoder.decode(this));
        return collection;
    }

    /** Writes {@code tag} as its type id, then its value; a list or compound writes its size, then each (named) element. */
    public FriendlyByteBuf writeNbt(Tag tag) {
        source.writeByte(tag.getId());
        switch (tag) {
            case IntTag value -> source.writeInt(value.value());
            case StringTag value -> writeUtf(value.value());
            case LongArrayTag value -> {
                long[] data = value.getAsLongArray();
                writeVarInt(data.length);
                for (long element : data)
                    source.writeLong(element);
            }
            case ListTag list -> writeCollection(list, FriendlyByteBuf::writeNbt);
            case CompoundTag compound -> writeCollection(compound.getAllKeys(), (FriendlyByteBuf buf, String key) -> buf.writeUtf(key).writeNbt(compound.get(key)));
            default -> throw new IllegalArgumentException("Unknown tag type " + tag.getId());
        }
        return this;
    }

    /** Reads what {@link #writeNbt} wrote: the compound, or null for any other tag. */
    @Nullable
    public CompoundTag readNbt() {
        return readTag() instanceof CompoundTag compound ? compound : null;
    }

    private Tag readTag() {
        byte id = source.readByte();
        return switch (id) {
            case Tag.TAG_INT -> IntTag.valueOf(source.readInt());
            case Tag.TAG_STRING -> StringTag.valueOf(readUtf());
            case Tag.TAG_LONG_ARRAY -> {
                long[] data = new long[readVarInt()];
                for (int i = 0; i < data.length; i++)
                    data[i] = source.readLong();
                yield new LongArrayTag(data);
            }
            case Tag.TAG_LIST -> readCollection(size -> new ListTag(), FriendlyByteBuf::readTag);
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (int size = readVarInt(); size > 0; size--)
                    compound.put(readUtf(), readTag());
                yield compound;
            }
            default -> throw new IllegalArgumentException("Unknown tag type " + id);
        };
    }

    public int readableBytes() {
        return source.readableBytes();
    }
}
