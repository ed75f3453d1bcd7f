// Stand-in for Minecraft's LongArrayTag: holds its own copy of the array.
package net.minecraft.nbt;

public final class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) {
        this.data = data.clone();
    }

    public long[] getAsLongArray() {
        return data.clone();
    }

    @Override
    public byte getId() {
        return TAG_LONG_ARRAY;
    }
}
