/*
 * Tests the milestone helpers: sanitizing a configured list, finding the level reached for a food
 * count, finding the next threshold and telling when the last level is reached, and scaling
 * rewards by level.
 */
package com.dorvavik.solmaid.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class MilestoneRulesTest {
    static final List<Integer> C = List.of(5, 10, 20);

    @Test
    void sanitizeDropsNullNonPositiveAndNonIncreasingInOrder() {
        // 3 is kept; null, 0 and -2 are dropped; 5 is kept; 4 and the second 5 do not exceed 5, so
        // they go; 8 is kept.
        List<Integer> s = MilestoneTable.sanitize(Arrays.asList(3, null, 0, -2, 5, 4, 5, 8));
        assertEquals(List.of(3, 5, 8), s);
        assertThrows(UnsupportedOperationException.class, () -> s.add(9));
    }

    @Test
    void evaluateStopsAtFirstUnmetThreshold() {
        assertEquals(-1, MilestoneEvaluator.evaluate(4, C));
        assertEquals(0, MilestoneEvaluator.evaluate(5, C));
        // 19 meets 5 and 10 but not 20, so the level is index 1.
        assertEquals(1, MilestoneEvaluator.evaluate(19, C));
        assertEquals(2, MilestoneEvaluator.evaluate(99, C));
        // unsorted: 4 < 7 stops before the later 3 is checked
        assertEquals(-1, MilestoneEvaluator.evaluate(4, List.of(7, 3)));
    }

    @Test
    void nextThresholdAndMaxedAtEdges() {
        assertEquals(5, MilestoneEvaluator.nextThreshold(-1, C));
        assertEquals(-1, MilestoneEvaluator.nextThreshold(2, C));
        assertEquals(-1, MilestoneEvaluator.nextThreshold(-2, C));
        assertEquals(-1, MilestoneEvaluator.nextThreshold(-1, List.of()));
        assertFalse(MilestoneEvaluator.isMaxed(1, C));
        assertTrue(MilestoneEvaluator.isMaxed(2, C));
        assertTrue(MilestoneEvaluator.isMaxed(-1, List.of()));
    }

    @Test
    void accumulatedMultipliesPerLevelAndDropsFavorability() {
        Rewards r = new Rewards(4, 2, 1, 7);
        assertEquals(Rewards.NONE, r.accumulated(-1));
        // Level 2 means three milestones reached, so 4, 2 and 1 are tripled while favorability
        // becomes 0.
        assertEquals(new Rewards(12, 6, 3, 0), r.accumulated(2));
    }
}
