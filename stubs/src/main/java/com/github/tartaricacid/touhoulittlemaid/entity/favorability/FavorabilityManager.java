// Stand-in for TLM's FavorabilityManager: a maid's favorability points.
package com.github.tartaricacid.touhoulittlemaid.entity.favorability;

public class FavorabilityManager {
    private int favorability;

    public void add(int points) {
        favorability = Math.max(0, favorability + points);
    }

    public int getFavorability() {
        return favorability;
    }
}
