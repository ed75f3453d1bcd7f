// Stand-in for SolCarrot's SOLCarrotAPI: sending a player's food list to her client, counted by the stand-in.
package com.cazsius.solcarrot.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class SOLCarrotAPI {
    private static final Map<UUID, Integer> SYNCS = new HashMap<>();

    private SOLCarrotAPI() {}

    public static void syncFoodList(Player player) {
        SYNCS.merge(player.getUUID(), 1, Integer::sum);
    }

    /** Host side: how many syncs were sent to {@code player}. */
    public static int syncsSentTo(Player player) {
        return SYNCS.getOrDefault(player.getUUID(), 0);
    }
}
