// Stand-in for NeoForge's DeferredHolder: a registry entry's id, bound to its value when registration fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private T value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** The registered value; throws before registration has made it. */
    @Override
    public T get() {
        if (value == null)
            throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }

    void bind(T value) {
        this.value = value;
    }
}
