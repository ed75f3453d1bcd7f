// Stand-in for SolCarrot's SOLCarrotConfig: which foods count (every food item, in the stand-in).
package com.cazsius.solcarrot;

import net.minecraft.world.item.ItemStack;

public final class SOLCarrotConfig {
    private SOLCarrotConfig() {}

    public static boolean shouldCount(ItemStack food) {
        return food.getFoodProperties(null) != null;
    }
}
