// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

/**
 * Unlike Minecraft's StringTag, which rejects a null string, this record accepts null.
 */
public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }
}
