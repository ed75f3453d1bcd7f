/*
 * Drives a whole Game through the SolCarrot bridge in three ways. Foods fed to the maid land in
 * the owner's list with one sync sent, and foods the owner eats flow into the maid's journal. A
 * rejoining owner's list is merged only on the next server tick. With the setting off, nothing
 * crosses either way.
 */
package com.dorvavik.solmaid;

import com.cazsius.solcarrot.api.SOLCarrotAPI;
import com.cazsius.solcarrot.tracking.FoodList;
import com.dorvavik.solmaid.compat.solcarrot.SolCarrotBridge;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.logic.JournalService;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SolCarrotSyncTest {
    /**
     * Eats the way a player does: the item goes in hand, use starts, and the server ticks until
     * use ends, so the eating event fires by itself instead of being called directly.
     */
    private static void playerEats(Game game, Item food) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(food));
        game.player.startUsingItem(InteractionHand.MAIN_HAND);
        while (game.player.isUsingItem())
            game.server.tickServer();
    }

    @Test
    void maidFoodsReachTheOwnerAndTheOwnersAllowedFoodsReachTheMaid() {
        Game.config("solcarrot_sync = true", "milestones = [2, 6]");
        Game game = new Game();
        game.feed(Items.APPLE);
        assertTrue(SolCarrotBridge.hasEaten(game.player, ResourceLocation.parse("minecraft:apple")));
        assertEquals(1, SOLCarrotAPI.syncsSentTo(game.player));

        playerEats(game, Items.BREAD);
        FoodJournal journal = JournalService.of(game.maid);
        assertEquals(List.of("minecraft:apple", "minecraft:bread"), journal.ids());
        // The owner eats rotten flesh too, yet the journal keeps only apple and bread, so this
        // food is not among those let into the maid's journal.
        playerEats(game, Items.ROTTEN_FLESH);
        assertEquals(List.of("minecraft:apple", "minecraft:bread"), journal.ids());
        assertEquals(0, journal.reached());
        assertEquals(16, game.maid.getFavorabilityManager().getFavorability());

        for (Item food : List.of(Items.CARROT, Items.COOKIE))
            game.feed(food);
        // The owner's list now holds apple, bread, rotten flesh, carrot and cookie. Five foods
        // give one heart, so max health goes from 20 to 22.
        assertEquals(5, SolCarrotBridge.countOf(game.player));
        assertEquals(22, game.player.getMaxHealth());
    }

    @Test
    void onLoginTheMergeWaitsForTheServersNextTask() {
        Game.config("solcarrot_sync = true");
        Game game = new Game();
        FoodList.get(game.player).addFood(new ItemStack(Items.COOKIE));
        ServerPlayer again = new ServerPlayer(game.level, "Owner");
        again.setUUID(game.player.getUUID());
        game.player.discard();
        // Same UUID on a new entity imitates a logout and login, and the check just after shows
        // the merge has not run yet inside placeNewPlayer.
        game.server.placeNewPlayer(again);
        assertFalse(JournalService.of(game.maid).hasEaten("minecraft:cookie"));
        game.server.tickServer();
        assertTrue(JournalService.of(game.maid).hasEaten("minecraft:cookie"));
    }

    @Test
    void withSyncOffNothingCrosses() {
        Game.config();
        Game game = new Game();
        game.feed(Items.APPLE);
        playerEats(game, Items.BREAD);
        assertEquals(List.of("minecraft:apple"), JournalService.of(game.maid).ids());
        assertFalse(FoodList.get(game.player).hasEaten(Items.APPLE));
    }
}
