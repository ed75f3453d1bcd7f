// Stand-in for TLM's AddJadeInfoEvent: posted on the client while Jade builds a maid's tooltip.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.neoforged.bus.api.Event;

import snownee.jade.api.ITooltip;

public class AddJadeInfoEvent extends Event {
    private final EntityMaid maid;
    private final ITooltip tooltip;

    public AddJadeInfoEvent(EntityMaid maid, ITooltip tooltip) {
        this.maid = maid;
        this.tooltip = tooltip;
    }

    public EntityMaid getMaid() {
        return maid;
    }

    public ITooltip getTooltip() {
        return tooltip;
    }
}
