/*
 * Checks that FoodKey parsing rejects empty or malformed ids and adds the minecraft namespace, and
 * that resolving gives null for unregistered, air or malformed ids.
 */
package com.dorvavik.solmaid.core;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class FoodKeyTest {
    @Test
    void parseRejectsEmptyAndBadIdsAndAddsNamespace() {
        assertNull(FoodKey.parse(""));
        assertNull(FoodKey.parse("Bad Id!"));
        assertEquals("minecraft:apple", FoodKey.parse("apple").id());
    }

    @Test
    void resolveGivesNullForUnknownAirOrBadId() {
        assertSame(Items.APPLE, new FoodKey("minecraft:apple").resolve());
        assertNull(new FoodKey("gone:thing").resolve());
        assertNull(new FoodKey("minecraft:air").resolve());
        assertNull(new FoodKey("Bad Id!").resolve());
    }
}
