/*
 * Tests GrantedMask as a bit set kept in 64-bit words: it grows on set, trims trailing empty
 * words, fills a range and copies out its words.
 */
package com.dorvavik.solmaid.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GrantedMaskTest {
    @Test
    void setGrowsAcrossWordsAndReportsFreshness() {
        GrantedMask m = GrantedMask.empty();
        // Bit 130 lies in word 130 / 64 = 2, so setting it grows the mask to three words.
        assertTrue(m.set(130));
        assertEquals(3, m.toLongArray().length);
        assertTrue(m.get(130));
        assertFalse(m.get(66));
        assertFalse(m.get(500));
        assertFalse(m.set(130));
        assertFalse(m.set(-1));
        assertFalse(m.get(-1));
        assertTrue(m.set(63));
        // Bit 63 is the sign bit of word 0, so that word alone equals Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, m.toLongArray()[0]);
    }

    @Test
    void fromLongArrayTrimsTrailingZeroWords() {
        assertEquals(GrantedMask.fromLongArray(new long[] {5}), GrantedMask.fromLongArray(new long[] {5, 0, 0}));
        assertEquals(1, GrantedMask.fromLongArray(new long[] {5, 0}).toLongArray().length);
        assertEquals(GrantedMask.empty(), GrantedMask.fromLongArray(new long[] {0, 0}));
    }

    @Test
    void orUpToSetsZeroThroughBoundInclusive() {
        GrantedMask m = GrantedMask.empty();
        m.orUpTo(-1);
        assertTrue(m.isEmpty());
        m.orUpTo(64);
        // Bits 0 to 64 fill word 0 completely (-1) and set only the lowest bit of word 1.
        assertArrayEquals(new long[] {-1L, 1L}, m.toLongArray());
        assertFalse(m.get(65));
    }

    @Test
    void toLongArrayIsACopy() {
        GrantedMask m = GrantedMask.upTo(0);
        m.toLongArray()[0] = 0;
        assertTrue(m.get(0));
    }
}
