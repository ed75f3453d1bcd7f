// Stand-in for Minecraft's Items: a few vanilla items with their 1.21.1 food values, and the tags a datapack binds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;

/**
 * Registers a handful of vanilla items and binds two item tags when the class loads; Minecraft
 * registers every vanilla item.
 */
public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item APPLE = food("apple", 4, 2.4f);
    public static final Item BAKED_POTATO = food("baked_potato", 5, 6.0f);
    public static final Item BEEF = food("beef", 3, 1.8f);
    public static final Item BREAD = food("bread", 5, 6.0f);
    public static final Item CARROT = food("carrot", 3, 3.6f);
    public static final Item COOKED_BEEF = food("cooked_beef", 8, 12.8f);
    public static final Item COOKED_CHICKEN = food("cooked_chicken", 6, 7.2f);
    public static final Item COOKIE = food("cookie", 2, 0.4f);
    public static final Item GOLDEN_CARROT = food("golden_carrot", 6, 14.4f);
    public static final Item MELON_SLICE = food("melon_slice", 2, 1.2f);
    public static final Item POTATO = food("potato", 1, 0.6f);
    public static final Item PUMPKIN_PIE = food("pumpkin_pie", 8, 4.8f);
    public static final Item ROTTEN_FLESH = food("rotten_flesh", 4, 0.8f);
    public static final Item SWEET_BERRIES = food("sweet_berries", 2, 0.4f);
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());

    static {
        List<Item> foods = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM)
            if (item.getFoodProperties() != null)
                foods.add(item);
        BuiltInRegistries.ITEM.bindTag(tag("c", "foods"), foods);
        // Minecraft's meat tag also holds mutton, porkchop, rabbit and raw chicken with their
        // cooked forms; here it lists only the meats defined in this class.
        BuiltInRegistries.ITEM.bindTag(tag("minecraft", "meat"), List.of(BEEF, COOKED_BEEF, COOKED_CHICKEN, ROTTEN_FLESH));
    }

    private Items() {}

    /** Loads this class, so the vanilla items stand in the registry. */
    public static void bootstrap() {
    }

    private static Item food(String name, int nutrition, float saturation) {
        return register(name, new Item.Properties().food(new FoodProperties(nutrition, saturation)));
    }

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(properties));
    }

    private static TagKey<Item> tag(String namespace, String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(namespace, path));
    }
}
