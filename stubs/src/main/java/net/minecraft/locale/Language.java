// Stand-in for Minecraft's Language: en_us.json of every loaded namespace, read from the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.neoforged.fml.ModList;

/**
 * Reads only en_us.json of each namespace from the classpath and rebuilds when the loaded mods
 * change, whereas Minecraft's getInstance returns the instance the game injected for the selected
 * language.
 */
public final class Language {
    private static Language instance;

    private final Map<String, String> entries = new HashMap<>();
    private final Set<String> namespaces;

    private Language(Set<String> namespaces) {
        this.namespaces = namespaces;
    }

    /** The translations of {@code minecraft} and of every loaded mod, read again when the mods loaded change. */
    public static synchronized Language getInstance() {
        Set<String> namespaces = new HashSet<>(ModList.get().getModIds());
        namespaces.add("minecraft");
        if (instance == null || !instance.namespaces.equals(namespaces)) {
            instance = new Language(namespaces);
            namespaces.forEach(instance::load);
        }
        return instance;
    }

    private void load(String namespace) {
        try {
            Enumeration<URL> files = Thread.currentThread().getContextClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
