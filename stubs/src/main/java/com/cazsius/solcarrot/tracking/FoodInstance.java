// Stand-in for SolCarrot's FoodInstance: one food of a food list.
package com.cazsius.solcarrot.tracking;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public record FoodInstance(Item item) {
    /** The item id, as the list is saved. */
    public String encode() {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }
}
