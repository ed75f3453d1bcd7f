/*
 * Mod entry point: the loader constructs it with the mod event bus and container. The constructor
 * registers a server-side config, then settings, attachments, items and network handling on that
 * bus, and then the Jade integration. resourceLocation builds ids in this mod's namespace.
 */
package com.dorvavik.solmaid;

import com.dorvavik.solmaid.compat.jade.JadeCompat;
import com.dorvavik.solmaid.config.ServerConfig;
import com.dorvavik.solmaid.config.Settings;
import com.dorvavik.solmaid.network.NetworkHandler;
import com.dorvavik.solmaid.registry.ModAttachments;
import com.dorvavik.solmaid.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(SOLMaid.MOD_ID)
public class SOLMaid {
    public static final String MOD_ID = "solmaid";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SOLMaid(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        Settings.register(modBus);

        ModAttachments.register(modBus);
        ModItems.register(modBus);
        NetworkHandler.register(modBus);
        JadeCompat.register();
    }

    /**
     * For example, resourceLocation("textures/gui/icons.png") gives
     * solmaid:textures/gui/icons.png.
     */
    public static ResourceLocation resourceLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
