package com.dorvavik.solmaid.logic;

import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.config.ServerConfig;
import com.dorvavik.solmaid.config.Settings;
import com.dorvavik.solmaid.core.FoodKey;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Decides which foods Solmaid counts.
 *
 * <p>A <b>blacklist</b> ({@code blacklist} / {@code enable_blacklist}) lists foods to <i>exclude</i>. A
 * <b>whitelist</b> ({@code whitelist} / {@code enable_whitelist}) switches to an <i>opt-in</i> mode
 * instead: only foods it names count. Exactly one mode is active at a time; whitelist wins if both are
 * enabled.
 *
 * <p>Each configured entry is either a plain {@code namespace:item} id, or a {@code #namespace:tag}
 * id that matches every item carrying that tag.
 *
 * <p>{@link #rules()} compiles the config lists once and caches the result; {@link #invalidate} drops
 * the cache so freshly-loaded config is re-read.
 */
public final class FoodFilter {

    /** How the configured lists are interpreted. */
    public enum Mode {
        /** Everything counts (no filtering at all). */
        ALL,
        /** The configured entries are a blacklist - everything but them counts. */
        BLACKLIST,
        /** The configured entries are an opt-in whitelist - only they count. */
        WHITELIST;

        public boolean isFiltering() {
            return this != ALL;
        }
    }

    /**
     * Shared rule set that lets everything through. It is returned both for mode ALL and while
     * settings are not ready, so callers can always shortcut on isAcceptAll().
     */
    private static final Rules ACCEPT_ALL = new Rules(Mode.ALL, Set.of(), Set.of());

    private FoodFilter() {
    }

    /**
     * Compiled, easily-queried form of the config lists: a set of item ids, a set of tag ids, and the
     * interpretation {@link Mode}.
     */
    public record Rules(Mode mode, Set<ResourceLocation> items, Set<ResourceLocation> tags) {

        /** Resolve the mode from two switches, with the whitelist winning if both are on. */
        public static Mode modeOf(boolean enableWhitelist, boolean enableBlacklist) {
            if (enableWhitelist)
                return Mode.WHITELIST;
            return enableBlacklist ? Mode.BLACKLIST : Mode.ALL;
        }

        /**
         * Build rules from the raw config values; invalid entries are reported to {@code warn} and
         * skipped. Note: in whitelist mode the entries are the {@code whitelist} list; otherwise they are
         * the {@code blacklist} list.
         */
        public static Rules parse(boolean enableWhitelist, boolean enableBlacklist,
                                  List<String> blacklist, List<String> whitelist, Consumer<String> warn) {
            Mode mode = modeOf(enableWhitelist, enableBlacklist);
            if (mode == Mode.ALL)
                return ACCEPT_ALL;
            // Only the active mode's list is read. With both switches on, the blacklist is ignored
            // entirely.
            List<String> entries = (mode == Mode.WHITELIST) ? whitelist : blacklist;
            Set<ResourceLocation> items = new LinkedHashSet<>();
            Set<ResourceLocation> tags = new LinkedHashSet<>();
            for (String raw : entries) {
                if (raw == null)
                    continue;
                String entry = raw.trim();
                if (entry.isEmpty())
                    continue;
                boolean isTag = entry.startsWith("#");
                // The leading "#" is stripped before parsing. tryParse yields null for a malformed
                // id, so one bad entry is skipped instead of failing the whole list.
                ResourceLocation loc = ResourceLocation.tryParse(isTag ? entry.substring(1) : entry);
                // An id with an empty path, such as "minecraft:", parses but can never match, so
                // it is rejected too.
                if (loc == null || loc.getPath().isEmpty()) {
                    warn.accept("Ignoring invalid " + (isTag ? "tag" : "item") + " id in "
                            + (mode == Mode.WHITELIST ? "whitelist" : "blacklist") + ": '" + entry + "'");
                    continue;
                }
                if (isTag)
                    tags.add(loc);
                else
                    items.add(loc);
            }
            // Duplicate entries have already collapsed in the sets; the returned sets are
            // immutable.
            return new Rules(mode, Set.copyOf(items), Set.copyOf(tags));
        }

        /**
         * Whether an item passes the filter. In whitelist mode only listed items pass; in blacklist mode
         * everything passes except the listed items. {@code inTag} resolves whether the item carries a
         * given tag.
         */
        public boolean accepts(ResourceLocation itemId, Predicate<ResourceLocation> inTag) {
            if (mode == Mode.ALL)
                return true;
            // Item ids are checked first; the per-tag predicate only runs on a miss and stops at
            // the first matching tag.
            boolean hit = items.contains(itemId) || tags.stream().anyMatch(inTag);
            // whitelist: admit only on a hit; blacklist: admit everything except a hit
            return (mode == Mode.WHITELIST) ? hit : !hit;
        }

        /** True when everything passes (no filtering), for cheapest-case shortcuts. */
        public boolean isAcceptAll() {
            return mode == Mode.ALL;
        }
    }

    /**
     * Null means not yet compiled; invalidate() resets it to null.
     */
    private static Rules cached;

    /** The current filter rules, built from the live config and cached until {@link #invalidate()}. */
    public static Rules rules() {
        // Nothing is cached before settings are ready, so an early call cannot freeze rules built
        // from unloaded config.
        if (!Settings.ready())
            return ACCEPT_ALL;
        if (cached == null) {
            cached = Rules.parse(ServerConfig.enableWhitelist(), ServerConfig.enableBlacklist(),
                    List.copyOf(ServerConfig.blacklist()), List.copyOf(ServerConfig.whitelist()),
                    SOLMaid.LOGGER::warn);
            // Sits inside the compile block, so the warning appears once per compile rather than
            // on every query.
            if (cached.mode() == Mode.WHITELIST && cached.items().isEmpty() && cached.tags().isEmpty()) {
                SOLMaid.LOGGER.warn(
                        "'enable_whitelist' is on but 'whitelist' is empty - NOTHING will be counted.");
            }
        }
        return cached;
    }

    /** Drop the compiled rules so the next {@link #rules()} re-reads the config. */
    public static void invalidate() {
        cached = null;
    }

    /** Whether a stack's item passes the current filter (tag entries resolved via the stack). */
    public static boolean test(ItemStack stack) {
        // An empty stack never counts, even when nothing is filtered.
        if (stack.isEmpty())
            return false;
        Rules rules = rules();
        // Skips the registry lookup and tag checks when nothing is filtered.
        if (rules.isAcceptAll())
            return true;
        return rules.accepts(
                BuiltInRegistries.ITEM.getKey(stack.getItem()),
                tag -> stack.is(TagKey.create(Registries.ITEM, tag)));
    }

    /**
     * Whether a food id passes the filter, tested through a stack of its resolved item. Ids that cannot be
     * parsed or resolved fail, unless nothing is filtered.
     */
    public static boolean test(String foodId) {
        Rules rules = rules();
        // Checked before parsing, so even an unparsable id passes when nothing is filtered.
        if (rules.isAcceptAll())
            return true;
        FoodKey key = FoodKey.parse(foodId);
        if (key == null)
            return false;
        Item item = key.resolve();
        // Wraps the item in a stack so tag entries resolve through the same path as
        // test(ItemStack).
        return item != null && test(new ItemStack(item));
    }
}
