// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

/**
 * valueOf always makes a new tag, while Minecraft's reuses cached tags for small values.
 */
public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return TAG_INT;
    }
}
