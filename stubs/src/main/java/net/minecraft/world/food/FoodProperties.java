// Stand-in for Minecraft's FoodProperties: as in 1.21.1, saturation is the amount the food gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
    /** Ticks it takes to eat any food here: the game's default of 1.6 seconds. */
    public static final int EAT_TICKS = 32;
}
