// Stand-in for TLM's IMaidBauble: a bauble's reaction to its maid eating.
package com.github.tartaricacid.touhoulittlemaid.api.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.item.ItemStack;

public interface IMaidBauble {
    void onMaidEat(EntityMaid maid, ItemStack baubleItem, ItemStack food, MaidMealType type);
}
