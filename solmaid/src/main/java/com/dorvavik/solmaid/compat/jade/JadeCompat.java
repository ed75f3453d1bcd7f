package com.dorvavik.solmaid.compat.jade;

import com.dorvavik.solmaid.SOLMaid;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Entry point for optional Jade integration.
 * <p>
 * Registers {@link AddJadeInfo} only on the client and only when Jade is loaded.
 */
public final class JadeCompat {

    private JadeCompat() {}

    public static void register() {
        // The handler class is marked client-only, so it is registered only on the client and only
        // when Jade is present.
        if (FMLEnvironment.dist != Dist.CLIENT || !ModList.get().isLoaded("jade")) {
            return;
        }
        NeoForge.EVENT_BUS.register(AddJadeInfo.class);
        SOLMaid.LOGGER.debug("Jade integration enabled.");
    }
}
