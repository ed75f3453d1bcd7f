/*
 * Unit tests of FoodJournal cover recording and merging ids and saving and loading through an NBT
 * tag. They also cover reading tags that lack the granted key or hold bad data, and recomputing
 * the reached level.
 */
package com.dorvavik.solmaid.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import org.junit.jupiter.api.Test;

class FoodJournalTest {
    @Test
    void recordRejectsEmptyAndCountsDuplicatesOnce() {
        FoodJournal j = new FoodJournal();
        assertFalse(j.record(""));
        assertTrue(j.record("minecraft:apple"));
        assertFalse(j.record("minecraft:apple"));
        assertEquals(1, j.count());
        // Of the five ids only bread and a:b are new: apple is already recorded, the empty string
        // is rejected and the second a:b is a duplicate.
        assertEquals(2, j.merge(List.of("minecraft:apple", "minecraft:bread", "", "a:b", "a:b")));
        assertEquals(3, j.count());
    }

    @Test
    void tagRoundTripKeepsOrderLevelAndGranted() {
        FoodJournal j = new FoodJournal();
        // The ids go in out of alphabetical order, so the round trip shows insertion order is
        // kept, not sorted.
        j.merge(List.of("z:z", "a:a", "m:m"));
        j.setReached(1);
        j.markGranted(70);
        FoodJournal r = FoodJournal.fromTag(j.toTag());
        assertEquals(List.of("z:z", "a:a", "m:m"), r.ids());
        assertEquals(1, r.reached());
        assertTrue(r.isGranted(70));
        assertFalse(r.isGranted(2));
    }

    @Test
    void olderTagWithoutGrantedMarksUpToReached() {
        CompoundTag t = new CompoundTag();
        t.putInt(FoodJournal.TAG_REACHED, 2);
        FoodJournal j = FoodJournal.fromTag(t);
        // A tag holding only the reached level counts every level up to it as granted, here bits
        // 0, 1 and 2. With no level at all, reached is -1 and nothing is granted.
        assertEquals(GrantedMask.upTo(2), j.granted());
        assertEquals(-1, FoodJournal.fromTag(new CompoundTag()).reached());
        assertTrue(FoodJournal.fromTag(new CompoundTag()).granted().isEmpty());
    }

    @Test
    void wrongListTypeOrEmptyIdsLoadNothing() {
        CompoundTag t = new CompoundTag();
        ListTag ints = new ListTag();
        ints.add(IntTag.valueOf(1));
        t.put(FoodJournal.TAG_RECORDED, ints);
        assertEquals(0, FoodJournal.fromTag(t).count());
        ListTag strs = new ListTag();
        strs.add(StringTag.valueOf(""));
        strs.add(StringTag.valueOf("a:b"));
        t.put(FoodJournal.TAG_RECORDED, strs);
        assertEquals(List.of("a:b"), FoodJournal.fromTag(t).ids());
    }

    @Test
    void recomputeReachedUsesCountAndKeepsGranted() {
        FoodJournal j = new FoodJournal();
        j.merge(List.of("a:a", "a:b", "a:c"));
        j.setReached(5);
        j.markGranted(5);
        // Three foods meet thresholds 2 and 3 but not 4, so reached drops from 5 to 1 while
        // granted bit 5 survives.
        assertEquals(1, j.recomputeReached(List.of(2, 3, 4)));
        assertEquals(1, j.reached());
        assertTrue(j.isGranted(5));
    }
}
