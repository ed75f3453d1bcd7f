// Stand-in for SolCarrot's MaxHealthHandler. The stand-in's rule: one heart (+2 max health) for every 5 distinct foods eaten.
package com.cazsius.solcarrot.tracking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class MaxHealthHandler {
    public static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("solcarrot", "health_gained");

    private MaxHealthHandler() {}

    public static void updateFoodHPModifier(Player player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        maxHealth.removeModifier(MODIFIER_ID);
        // In this stub every 5 foods give +2 health; SolCarrot itself grants hearts at
        // configurable milestones.
        int hearts = FoodList.get(player).getEatenFoodCount() / 5;
        if (hearts > 0)
            maxHealth.addPermanentModifier(new AttributeModifier(MODIFIER_ID, 2.0 * hearts, AttributeModifier.Operation.ADD_VALUE));
    }
}
