// Stand-in for Minecraft's Item: stack size, food properties and the name key.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Items hold only a stack size and food here; Minecraft's Item has far more, such as durability.
 */
public class Item {
    private final int maxStackSize;
    @Nullable
    private final FoodProperties food;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Nullable
    public FoodProperties getFoodProperties() {
        return food;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private int maxStackSize = 64;
        @Nullable
        private FoodProperties food;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }

    /** What a tooltip is built in; the stand-in's lines need nothing from it. */
    public interface TooltipContext {
        static TooltipContext of(@Nullable Level level) {
            // An empty context here; Minecraft's carries registry lookups and map data from the
            // level.
            return new TooltipContext() {};
        }
    }
}
