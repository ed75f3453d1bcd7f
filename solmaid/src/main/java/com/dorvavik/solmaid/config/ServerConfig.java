/*
 * Defines the server config spec once, in a static block, and exposes each value through a static
 * getter. The builder calls run in a fixed order, and the spec is built last, so SPEC holds every
 * value before anything reads it. Each getter returns the live value on every call and does no
 * caching or cross-checking. Settings checks SPEC.isLoaded() before it reads and builds its own
 * caches from these getters.
 */
package com.dorvavik.solmaid.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server configuration spec and its accessors.
 */
public final class ServerConfig {

    /**
     * Assigned only once, in the static block, after every value is defined.
     */
    public static final ModConfigSpec SPEC;

    /**
     * The spec only checks that each element is an Integer; Settings sanitizes order and sign when
     * it reads the list.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends Integer>> MILESTONES;
    private static final ModConfigSpec.IntValue HP_PER_MILESTONE;
    private static final ModConfigSpec.IntValue ARMOR_PER_MILESTONE;
    private static final ModConfigSpec.IntValue ATTACK_DAMAGE_PER_MILESTONE;
    private static final ModConfigSpec.IntValue FAVORABILITY_PER_MILESTONE;
    private static final ModConfigSpec.BooleanValue MILESTONE_MESSAGE;
    private static final ModConfigSpec.BooleanValue ENABLE_BLACKLIST;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    private static final ModConfigSpec.BooleanValue ENABLE_WHITELIST;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> WHITELIST;
    private static final ModConfigSpec.BooleanValue HEAL_ON_EAT;
    private static final ModConfigSpec.DoubleValue HEAL_PER_NUTRITION;
    private static final ModConfigSpec.DoubleValue HEAL_CAP;
    private static final ModConfigSpec.BooleanValue SOLCARROT_SYNC;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Defaults are five milestones at 10, 20, 30, 40 and 50 distinct foods. The supplier gives
        // 10 for a newly added element, and the validator accepts zero or negative integers too.
        MILESTONES = b
                .comment("Increasing list of distinct-food counts required to unlock each milestone.",
                         "Non-positive or non-increasing entries are ignored (with a warning) instead of resetting the list.")
                .defineList("milestones", List.of(10, 20, 30, 40, 50), () -> 10, obj -> obj instanceof Integer);

        // The four integer rewards share the range 0 to 1000. The default of 4 health is two
        // hearts per milestone, since 2 health is one heart.
        HP_PER_MILESTONE = b.comment("Max health granted per milestone (2 = one heart).")
                .defineInRange("hp_per_milestone", 4, 0, 1000);
        ARMOR_PER_MILESTONE = b.comment("Armor granted per milestone.")
                .defineInRange("armor_per_milestone", 1, 0, 1000);
        ATTACK_DAMAGE_PER_MILESTONE = b.comment("Attack damage granted per milestone.")
                .defineInRange("attack_damage_per_milestone", 1, 0, 1000);
        FAVORABILITY_PER_MILESTONE = b.comment("Favorability granted once per milestone.")
                .defineInRange("favorability_per_milestone", 16, 0, 1000);
        MILESTONE_MESSAGE = b
                .comment("Notify the owner with a single merged chat message when new milestones are reached.")
                .define("milestone_message", true);

        // The whitelist's precedence is stated only in these comments, and the getters return each
        // flag on its own.
        ENABLE_BLACKLIST = b.comment("Reject foods listed in 'blacklist'. Ignored while the whitelist is enabled.")
                .define("enable_blacklist", true);
        // Entries are checked only for being strings, so a mistyped id or tag stays in the list.
        BLACKLIST = b
                .comment("Item ids to reject. Supports tags with a leading '#', e.g. \"#c:foods\".")
                .defineList("blacklist", List.of("minecraft:rotten_flesh"), () -> "", obj -> obj instanceof String);

        ENABLE_WHITELIST = b.comment("Accept ONLY the foods listed in 'whitelist'.",
                        "This disables 'blacklist' and 'enable_blacklist' entirely.")
                .define("enable_whitelist", false);
        // Defaults to empty, so switching the whitelist on without entries rejects every food.
        WHITELIST = b
                .comment("Item ids to accept. Supports tags with a leading '#', e.g. \"#c:foods\".",
                         "Enabling the whitelist with an empty list means NOTHING counts.")
                .defineList("whitelist", List.of(), () -> "", obj -> obj instanceof String);

        HEAL_ON_EAT = b.comment("Heal the maid when she finishes eating, based on the food's value.")
                .define("heal_on_eat", true);
        // By these settings, a food worth 8 heals 8 × 0.5 = 4 health, below the 6.0 cap. A food
        // worth 14 would give 7, cut to 6.
        HEAL_PER_NUTRITION = b.comment("Healed health per point of food value (2.0 = one heart).")
                .defineInRange("heal_per_nutrition", 0.5, 0.0, 100.0);
        HEAL_CAP = b.comment("Upper bound for a single heal, in health points.")
                .defineInRange("heal_cap", 6.0, 0.0, 1000.0);

        // SolCarrotCompat acts only when this is true and the solcarrot mod is loaded, so enabling
        // it without that mod does nothing.
        SOLCARROT_SYNC = b
                .comment("Merge food progress with the maid's owner from Spice of Life: Carrot Edition (both ways;",
                         "the attribute/heart effects of each mod are still decided by that mod itself).",
                         "Only takes effect when that mod is installed. Disabled by default.")
                .define("solcarrot_sync", false);

        // Must stay after every define call, or values defined later would be missing from SPEC.
        SPEC = b.build();
    }

    private ServerConfig() {}

    /**
     * Returns the list as the spec holds it, and Settings copies it into a new list before
     * sanitizing.
     */
    public static List<? extends Integer> milestones() { return MILESTONES.get(); }
    public static int hpPerMilestone() { return HP_PER_MILESTONE.getAsInt(); }
    public static int armorPerMilestone() { return ARMOR_PER_MILESTONE.getAsInt(); }
    public static int attackDamagePerMilestone() { return ATTACK_DAMAGE_PER_MILESTONE.getAsInt(); }
    public static int favorabilityPerMilestone() { return FAVORABILITY_PER_MILESTONE.getAsInt(); }
    public static boolean milestoneMessage() { return MILESTONE_MESSAGE.getAsBoolean(); }
    public static boolean enableBlacklist() { return ENABLE_BLACKLIST.getAsBoolean(); }
    public static List<? extends String> blacklist() { return BLACKLIST.get(); }
    public static boolean enableWhitelist() { return ENABLE_WHITELIST.getAsBoolean(); }
    public static List<? extends String> whitelist() { return WHITELIST.get(); }
    public static boolean healOnEat() { return HEAL_ON_EAT.getAsBoolean(); }
    public static double healPerNutrition() { return HEAL_PER_NUTRITION.getAsDouble(); }
    public static double healCap() { return HEAL_CAP.getAsDouble(); }
    public static boolean solcarrotSync() { return SOLCARROT_SYNC.getAsBoolean(); }
}
