// Stand-in for SolCarrot's FoodTracker: records what players eat and updates their health; registered by the loader when SolCarrot is loaded.
package com.cazsius.solcarrot.tracking;

import com.cazsius.solcarrot.SOLCarrotConfig;
import com.cazsius.solcarrot.api.SOLCarrotAPI;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public final class FoodTracker {
    private FoodTracker() {}

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide() || !SOLCarrotConfig.shouldCount(event.getItem()))
            return;
        if (FoodList.get(player).addFood(event.getItem())) {
            MaxHealthHandler.updateFoodHPModifier(player);
            SOLCarrotAPI.syncFoodList(player);
        }
    }
}
