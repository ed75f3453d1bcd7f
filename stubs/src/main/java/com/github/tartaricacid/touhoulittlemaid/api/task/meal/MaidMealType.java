// Stand-in for TLM's MaidMealType: why a maid eats.
package com.github.tartaricacid.touhoulittlemaid.api.task.meal;

public enum MaidMealType {
    HEAL_MEAL
}
