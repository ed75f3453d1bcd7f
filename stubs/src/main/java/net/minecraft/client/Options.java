// Stand-in for Minecraft's Options: only the client settings the mod reads.
package net.minecraft.client;

/** Client settings. */
public class Options {
    /** Whether tooltips show advanced details (F3+H). */
    public boolean advancedItemTooltips;
}
