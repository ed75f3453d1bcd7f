// Stand-in for Minecraft's InteractionResult: the results the mod and host give.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
