// Stand-in for SolCarrot's FoodList: the distinct foods a player has eaten, kept by her UUID.
package com.cazsius.solcarrot.tracking;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FoodList {
    private static final Map<UUID, FoodList> LISTS = new HashMap<>();

    private final Set<FoodInstance> foods = new LinkedHashSet<>();

    public static FoodList get(Player player) {
        return LISTS.computeIfAbsent(player.getUUID(), uuid -> new FoodList());
    }

    /** Adds the stack's food; true when it was not on the list yet. */
    public boolean addFood(ItemStack food) {
        return foods.add(new FoodInstance(food.getItem()));
    }

    public boolean hasEaten(Item food) {
        return foods.contains(new FoodInstance(food));
    }

    public Set<FoodInstance> getEatenFoods() {
        return Collections.unmodifiableSet(foods);
    }

    public int getEatenFoodCount() {
        return foods.size();
    }
}
