package com.dorvavik.solmaid.compat;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.compat.solcarrot.SolCarrotBridge;
import com.dorvavik.solmaid.config.ServerConfig;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

/** Optional, opt-in bridge to Spice of Life: Carrot Edition. */
public final class SolCarrotCompat {

    private SolCarrotCompat() {}

    public static boolean isLoaded() {
        return ModList.get().isLoaded("solcarrot");
    }

    /** Merge a maid's progress with her owner. No-op unless enabled in config <em>and</em> the mod is present. */
    public static void mergeIfEnabled(EntityMaid maid, ServerPlayer owner) {
        // The config flag is checked before the mod list. SolCarrotBridge refers to solcarrot
        // classes, so it is called only once both checks pass.
        if (!ServerConfig.solcarrotSync() || !isLoaded()) {
            return;
        }
        SolCarrotBridge.merge(maid, owner);
    }
}
