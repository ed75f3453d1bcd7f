// Stand-in for Minecraft's Attributes: the three the mod changes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Only three of Minecraft's many attributes, with the same defaults and ranges.
 */
public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute(0.0, 0.0, 30.0));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(2.0, 0.0, 2048.0));

    private Attributes() {}
}
