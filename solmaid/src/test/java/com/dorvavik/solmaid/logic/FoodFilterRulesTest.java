/*
 * Tests FoodFilter.Rules parsing and matching, where blacklist and whitelist entries may be item
 * ids or # tags. The predicate passed to accepts answers whether the item is in a tag, so each
 * test picks membership directly.
 */
package com.dorvavik.solmaid.logic;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvavik.solmaid.logic.FoodFilter.Rules;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class FoodFilterRulesTest {
    static final ResourceLocation APPLE = ResourceLocation.parse("apple");
    static final ResourceLocation BREAD = ResourceLocation.parse("bread");
    static final ResourceLocation FRUITS = ResourceLocation.parse("c:fruits");
    static final Predicate<ResourceLocation> NO_TAG = t -> false;
    static final Predicate<ResourceLocation> IN_FRUITS = FRUITS::equals;

    static Rules parse(boolean wl, boolean bl, List<String> black, List<String> white) {
        // Any warning fails the test, so lists given through this helper must parse cleanly.
        return Rules.parse(wl, bl, black, white, w -> fail(w));
    }

    @Test
    void blacklistRejectsListedItemsAndTagMembers() {
        // The padded entry still blocks apple, so entries are trimmed. Bread is blocked only when
        // the predicate puts it in c:fruits.
        Rules r = parse(false, true, List.of(" minecraft:apple ", "#c:fruits"), List.of("bread"));
        assertFalse(r.accepts(APPLE, NO_TAG));
        assertFalse(r.accepts(BREAD, IN_FRUITS));
        assertTrue(r.accepts(BREAD, NO_TAG));
    }

    @Test
    void whitelistAcceptsOnlyListedAndWinsOverBlacklist() {
        // Both switches on gives whitelist mode, and the blacklisted bread is accepted once it is
        // in the whitelisted tag.
        Rules r = parse(true, true, List.of("bread"), List.of("apple", "#c:fruits"));
        assertEquals(FoodFilter.Mode.WHITELIST, r.mode());
        assertTrue(r.accepts(APPLE, NO_TAG));
        assertTrue(r.accepts(BREAD, IN_FRUITS));
        assertFalse(r.accepts(BREAD, NO_TAG));
    }

    @Test
    void invalidEntriesAreWarnedAndSkipped() {
        List<String> warns = new ArrayList<>();
        Rules r = Rules.parse(false, true, List.of("Not Valid", "#", "minecraft:", "", "apple"), List.of(), warns::add);
        // There are three warnings for the three malformed entries; the empty string is skipped
        // without one.
        assertEquals(3, warns.size());
        assertFalse(r.accepts(APPLE, NO_TAG));
        assertTrue(r.accepts(BREAD, t -> true));
    }

    @Test
    void emptyWhitelistAcceptsNothingAndNoSwitchAcceptsAll() {
        assertFalse(parse(true, false, List.of(), List.of()).accepts(APPLE, t -> true));
        Rules all = parse(false, false, List.of("apple"), List.of("apple"));
        assertTrue(all.accepts(APPLE, t -> true));
        assertTrue(all.isAcceptAll());
    }
}
