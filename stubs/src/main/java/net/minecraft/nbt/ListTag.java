// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    /** The type of the elements, or 0 while the list is empty. */
    public byte getElementType() {
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    @Override
    public void add(int index, Tag tag) {
        if (!tags.isEmpty() && tag.getId() != getElementType())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
        tags.add(index, tag);
    }

    @Override
    public Tag get(int index) {
        return tags.get(index);
    }

    @Override
    public int size() {
        return tags.size();
    }

    /** The string at {@code index}, or "" when it is not a string tag. */
    public String getString(int index) {
        return index >= 0 && index < tags.size() && tags.get(index) instanceof StringTag string ? string.value() : "";
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }
}
