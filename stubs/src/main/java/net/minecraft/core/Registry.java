// Stand-in for Minecraft's Registry: ids to values, in registration order, with bound tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> extends Iterable<T> {
    /** The value under {@code id}; a defaulted registry gives its default value for an unknown id. */
    @Nullable
    T get(@Nullable ResourceLocation id);

    @Nullable
    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation id);

    /** Whether {@code value} carries the tag, as bound by the host's data. */
    boolean isTagged(TagKey<T> tag, T value);
}
