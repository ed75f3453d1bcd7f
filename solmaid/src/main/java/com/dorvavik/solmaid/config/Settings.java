package com.dorvavik.solmaid.config;

import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.core.MilestoneTable;
import com.dorvavik.solmaid.core.Rewards;
import com.dorvavik.solmaid.logic.FoodFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Single access point to server-side configuration values.
 * <p>
 * Derived caches are rebuilt lazily on the next read after an invalidation
 * ({@link #invalidate()} just nulls them out).
 */
public final class Settings {

    /**
     * handle() compares against this name, so load events for other configs are ignored.
     */
    private static final String CONFIG_FILE_NAME = "solmaid-server.toml";

    /**
     * CamelCase keys used by 1.x configs. Their presence marks a legacy config, which is
     * backed up and reported with a warning.
     */
    private static final List<String> LEGACY_KEYS = List.of(
            "hpPerMileStone",
            "armorPerMilestone",
            "attackDamagePerMilestone",
            "favorabilityPerMilestone"
    );

    /**
     * Derived caches. Built lazily from the <em>current</em> config value and nulled by
     * {@link #invalidate()} so later reads rebuild against new values.
     */
    private static MilestoneTable table;
    private static Rewards rewards;

    private Settings() {}

    /** Drop caches after any config reload so they’re rebuilt from the new values on next read. */
    public static void invalidate() {
        // The filter cache is dropped too, so blacklist or whitelist edits take effect on the next
        // check.
        table = null;
        rewards = null;
        FoodFilter.invalidate();
    }

    /** Whether the server config has been loaded. */
    public static boolean ready() {
        return ServerConfig.SPEC.isLoaded();
    }

    public static MilestoneTable table() {
        // Before the config loads, EMPTY is returned without caching it. The real table is then
        // built on the first read after loading.
        if (!ready()) {
            return MilestoneTable.EMPTY;
        }
        if (table == null) {
            // The copy turns List<? extends Integer> into a List<Integer>. For example, 5 raw
            // entries reduced to 3 clean ones logs "Ignoring 2 invalid entry/entries".
            List<Integer> raw = new ArrayList<>(ServerConfig.milestones());
            List<Integer> clean = MilestoneTable.sanitize(raw);
            if (clean.size() != raw.size()) {
                SOLMaid.LOGGER.warn(
                        "Ignoring {} invalid entry/entries in 'milestones' (must be positive and strictly increasing). Using {}.",
                        raw.size() - clean.size(), clean);
            }
            // This call may also build and cache the rewards.
            table = new MilestoneTable(clean, rewards());
        }
        return table;
    }

    public static Rewards rewards() {
        if (!ready()) {
            // NONE is not cached, so rewards are built from real values once the config is loaded.
            return Rewards.NONE;
        }
        if (rewards == null) {
            rewards = new Rewards(
                    ServerConfig.hpPerMilestone(),
                    ServerConfig.armorPerMilestone(),
                    ServerConfig.attackDamagePerMilestone(),
                    ServerConfig.favorabilityPerMilestone()
            );
        }
        return rewards;
    }

    public static boolean milestoneMessage() {
        return ServerConfig.milestoneMessage();
    }

    /**
     * Wires config loading and reloading: each load of SOLMaid's server config invalidates all
     * derived values and backs up a legacy (1.x camelCase) config.
     */
    public static void register(IEventBus modBus) {
        // Both the initial load and later reloads run the same invalidate-and-backup path.
        modBus.addListener((ModConfigEvent.Loading event) -> handle(event.getConfig()));
        modBus.addListener((ModConfigEvent.Reloading event) -> handle(event.getConfig()));
    }

    private static void handle(ModConfig config) {
        if (!CONFIG_FILE_NAME.equals(config.getFileName())) {
            return;
        }
        invalidate();
        backupLegacyConfig(config.getFullPath());
    }

    /**
     * If the config at {@code path} still uses the old 1.x camelCase keys, copy it aside as
     * {@code <name>.v1.bak} (only if no backup exists yet) and log a warning.
     */
    private static void backupLegacyConfig(@Nullable Path path) {
        // A missing path or an unreadable file skips the legacy check silently.
        if (path == null || !Files.isReadable(path)) {
            return;
        }
        try {
            String content = Files.readString(path);
            // This is a plain substring test over the whole file, so a legacy key that appears
            // only in a comment also counts.
            boolean legacy = LEGACY_KEYS.stream().anyMatch(content::contains);
            if (!legacy) {
                return;
            }
            Path backup = path.resolveSibling(path.getFileName() + ".v1.bak");
            // An existing backup is never overwritten, so the first legacy copy is kept. The
            // warnings still repeat on every load while legacy keys remain.
            if (!Files.exists(backup)) {
                Files.copy(path, backup, StandardCopyOption.COPY_ATTRIBUTES);
            }
            SOLMaid.LOGGER.warn(
                    "Found 1.x-style config keys in {}. The original file was backed up to {}.",
                    path.getFileName(), backup.getFileName());
            SOLMaid.LOGGER.warn(
                    "Config keys now use snake_case; see the file's comments for the new names.");
        } catch (IOException e) {
            SOLMaid.LOGGER.warn("Could not back up the legacy config at {}: {}", path, e.toString());
        }
    }
}
