/*
 * Checks that a SolCarrot merge tried before the host is ready warns exactly once and then leaves
 * syncing off in both directions. The second half builds a new Game with solcarrot_sync enabled.
 * It passes only if the disabled state set by the failed merge outlives the first server.
 */
package com.dorvavik.solmaid;

import com.cazsius.solcarrot.tracking.FoodList;
import com.dorvavik.solmaid.compat.solcarrot.SolCarrotBridge;
import com.dorvavik.solmaid.logic.JournalService;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SolCarrotLatchTest {
    @Test
    void aFailedSyncWarnsOnceAndStaysOffForTheSession() {
        // Before the host has fired registration the journal cannot be read, so the merge fails.
        MinecraftServer server = new MinecraftServer();
        EntityMaid early = new EntityMaid(server.overworld());
        ServerPlayer owner = new ServerPlayer(server.overworld(), "Owner");
        String log = Game.log(() -> {
            SolCarrotBridge.merge(early, owner);
            SolCarrotBridge.merge(early, owner);
        });
        // Counting the matching lines, rather than only searching for one, proves the second merge
        // stayed silent. The full log is passed as the failure message.
        assertEquals(1, log.lines().filter(line -> line.contains("sync failed, disabling it")).count(), log);

        // Sync is switched on here, so only the earlier failure can explain why the cookie never
        // reaches the maid and the apple never reaches the owner.
        Game.config("solcarrot_sync = true");
        Game game = new Game();
        FoodList.get(game.player).addFood(new ItemStack(Items.COOKIE));
        game.feed(Items.APPLE);
        assertFalse(JournalService.of(game.maid).hasEaten("minecraft:cookie"));
        assertFalse(FoodList.get(game.player).hasEaten(Items.APPLE));
    }
}
