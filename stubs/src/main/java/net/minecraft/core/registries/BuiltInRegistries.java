// Stand-in for Minecraft's BuiltInRegistries: the item registry, defaulted to air, with the vanilla items of Items.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "air"));

    static {
        // Vanilla items register themselves as Items loads.
        Items.bootstrap();
    }

    private BuiltInRegistries() {}
}
