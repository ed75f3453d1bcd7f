// Stand-in for NeoForge's and TLM's mod loading: does for one mod what NeoForge and TLM do at start, and reloads its server config.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.cazsius.solcarrot.tracking.FoodTracker;
import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private final ModContainer container;
    private final Path configFolder;

    private ModLoader(ModContainer container, Path configFolder) {
        this.container = container;
        this.configFolder = configFolder;
    }

    /**
     * Loads the {@code @Mod} class's mod on {@code dist}, with {@code otherMods} counted as loaded: constructs it
     * with its bus and container, registers the {@code @EventBusSubscriber} classes of its code source on the game
     * bus, calls its {@code @LittleMaidExtension} plugins, fires registration and payload registration, then loads
     * (or creates) its server config from {@code configFolder} and posts {@code ModConfigEvent.Loading}.
     */
    public static ModLoader load(Class<?> modClass, Path configFolder, Dist dist, String... otherMods) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        List<String> loaded = new ArrayList<>(List.of(otherMods));
        loaded.add(modId);
        ModList.get().setLoaded(loaded);
        FMLEnvironment.dist = dist;

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> type : classesOf(modClass)) {
            if (type.isAnnotationPresent(EventBusSubscriber.class))
                NeoForge.EVENT_BUS.register(type);
            if (type.isAnnotationPresent(LittleMaidExtension.class))
                ((ILittleMaid) type.getConstructor().newInstance()).registerTaskData(new TaskDataRegister());
        }
        // SolCarrot is loaded after this mod, so its handlers come after the mod's on the game bus.
        if (ModList.get().isLoaded("solcarrot"))
            NeoForge.EVENT_BUS.register(FoodTracker.class);

        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
        modBus.post(new RegisterPayloadHandlersEvent());

        ModLoader loader = new ModLoader(container, configFolder);
        for (ModConfig config : container.getConfigs()) {
            config.load(configFolder);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        return loader;
    }

    public ModContainer getContainer() {
        return container;
    }

    /** Reads the server config files again and posts {@code ModConfigEvent.Reloading}, as a file change does. */
    public void reloadServerConfig() {
        for (ModConfig config : container.getConfigs()) {
            config.load(configFolder);
            container.getEventBus().post(new ModConfigEvent.Reloading(config));
        }
    }

    /** Every class in the classes folder that {@code modClass} was loaded from. */
    private static List<Class<?>> classesOf(Class<?> modClass) throws ReflectiveOperationException {
        List<String> names = new ArrayList<>();
        try {
            Path source = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(source)) {
                files.map(file -> source.relativize(file).toString().replace(java.io.File.separatorChar, '/')).forEach(names::add);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names)
            if (name.endsWith(".class") && !name.endsWith("package-info.class") && !name.equals("module-info.class"))
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
        return classes;
    }
}
