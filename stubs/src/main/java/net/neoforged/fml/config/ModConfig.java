// Stand-in for FML's ModConfig: one mod's config file of a given type, loaded from a folder into its ModConfigSpec.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import javax.annotation.Nullable;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type {
        SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    @Nullable
    private volatile Path fullPath;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    /** {@code <modid>-<type>.toml}, e.g. {@code solmaid-server.toml}. */
    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /** The loaded file, or {@code null} while not loaded. */
    @Nullable
    public Path getFullPath() {
        return fullPath;
    }

    /**
     * Host-side: reads (creating it with defaults if absent) {@code folder/<file name>}, corrects it,
     * saves it back if anything changed and binds it to the spec. Calling it again reloads the file.
     */
    public void load(Path folder) {
        Path file = folder.resolve(getFileName());
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        try {
            Files.createDirectories(folder);
            boolean save;
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    new TomlParser().parse(reader, config, ParsingMode.REPLACE);
                } catch (ParsingException e) {
                    throw new IllegalStateException("Failed to parse config file " + file, e);
                }
                save = spec.correct(config);
            } else {
                spec.setDefaults(config);
                save = true;
            }
            if (save) {
                try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    new TomlWriter().write(config, writer);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to load config file " + file, e);
        }
        spec.acceptConfig(config);
        fullPath = file;
    }

    /** Host-side: unbinds the spec (as when a server stops); the file is left as is. */
    public void unload() {
        spec.acceptConfig(null);
        fullPath = null;
    }
}
