// Stand-in for FML's ModList: the ids of the mods the host has loaded.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private volatile Set<String> modIds = Set.of();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    /** Host side: the loaded mod ids. */
    public Set<String> getModIds() {
        return modIds;
    }

    /** Host side: set by the loader as it loads mods. */
    public void setLoaded(Collection<String> modIds) {
        this.modIds = Set.copyOf(modIds);
    }
}
