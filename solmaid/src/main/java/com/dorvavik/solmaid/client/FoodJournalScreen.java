/*
 * Client screen drawn as a paged book that shows a player's food progress from an
 * OpenJournalPayload. The constructor resolves the payload's recorded ids into eaten stacks. It
 * scans the item registry for edible items that pass the payload's filter rules and have not been
 * eaten, which become untried. buildPages then lays out one overview page, followed by grids of
 * eaten and untried items split across pages. index picks the current page, and the flip buttons
 * and scroll wheel move it through turnPage. Each frame renderBook draws that page and records the
 * hovered stack, which render then shows as a tooltip.
 */
package com.dorvavik.solmaid.client;

import com.dorvavik.solmaid.core.MilestoneTable;
import com.dorvavik.solmaid.core.Rewards;
import com.dorvavik.solmaid.logic.FoodFilter;
import com.dorvavik.solmaid.network.OpenJournalPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public final class FoodJournalScreen extends Screen {
    private static final int ITEMS_PER_ROW = 6;
    private static final int ROWS_PER_PAGE = 7;
    /**
     * 6 columns × 7 rows gives 42 items per page.
     */
    private static final int ITEMS_PER_PAGE = ITEMS_PER_ROW * ROWS_PER_PAGE;
    private static final int ITEM_SIZE = 16;
    private static final int ROW_SPACING_X = 3;
    /**
     * Columns and rows start 19 px apart.
     */
    private static final int ROW_STRIDE = ITEM_SIZE + ROW_SPACING_X;
    private static final int TITLE_LEFT_OFFSET = 19;
    /**
     * These offsets are measured leftward from the book's horizontal center: stat rows start 53 px
     * left of it, the item grid 55 px, and separator lines run from 54 px left to 54 px right of
     * it inclusive.
     */
    private static final int ROW_LEFT_OFFSET = TITLE_LEFT_OFFSET + 34;
    private static final int GRID_LEFT_OFFSET = ROW_LEFT_OFFSET + 2;
    private static final int LINE_LEFT_OFFSET = TITLE_LEFT_OFFSET + 35;

    public static void open(OpenJournalPayload data) {
        Minecraft.getInstance().setScreen(new FoodJournalScreen(data));
    }

    /**
     * A null items list marks the overview page; an empty list marks a category page that has
     * nothing to show.
     */
    private record Page(Component title, @Nullable List<ItemStack> items) {}

    private final OpenJournalPayload data;
    private final MilestoneTable table;
    private final List<ItemStack> eaten = new ArrayList<>();
    private final List<ItemStack> untried = new ArrayList<>();
    private final List<Page> pages = new ArrayList<>();

    /**
     * Index into pages; it starts at 0, the overview, and turnPage keeps it within the list.
     */
    private int index;
    private int bookLeft;
    private int bookTop;
    private PageFlipButton previousButton;
    private PageFlipButton nextButton;
    private ItemStack hovered = ItemStack.EMPTY;

    public FoodJournalScreen(OpenJournalPayload data) {
        super(Component.translatable("gui.solmaid.title.total_view"));
        this.data = data;
        // The final consumer does nothing with whatever the parser passes to it.
        FoodFilter.Rules rules = FoodFilter.Rules.parse(
                data.enableWhitelist(),
                data.enableBlacklist(),
                data.blacklist(),
                data.whitelist(),
                ignored -> {
                });
        // Only table.size() is read, in renderOverview, to compute the maximum stat totals.
        table = MilestoneTable.of(data.milestones(), Rewards.NONE);

        // Ids that fail to parse, or that resolve to air in the item registry (as unknown ids do),
        // are skipped. A repeated id adds its item to eaten twice, but only once to eatenIds.
        Set<ResourceLocation> eatenIds = new HashSet<>();
        for (String id : data.recorded()) {
            ResourceLocation location = ResourceLocation.tryParse(id);
            if (location == null)
                continue;
            Item item = BuiltInRegistries.ITEM.get(location);
            if (item == Items.AIR)
                continue;
            eaten.add(new ItemStack(item));
            eatenIds.add(location);
        }
        // An item counts as untried only if its registry key is absent from eatenIds.
        for (ItemStack stack : edibleUnder(rules))
            if (!eatenIds.contains(BuiltInRegistries.ITEM.getKey(stack.getItem())))
                untried.add(stack);

        buildPages();
    }

    /**
     * Scans every registered item except air. It keeps those whose food properties, queried with
     * no entity, are non-null and that the rules accept, with tag checks done against the stack.
     * Items whose food lookup throws a RuntimeException are left out. The result is sorted by id
     * string, so minecraft:apple comes before minecraft:bread.
     */
    private static List<ItemStack> edibleUnder(FoodFilter.Rules rules) {
        List<ItemStack> result = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR)
                continue;
            ItemStack stack = new ItemStack(item);
            boolean edible;
            try {
                edible = stack.getFoodProperties(null) != null;
            } catch (RuntimeException ignored) {
                continue;
            }
            if (!edible)
                continue;
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (!rules.accepts(id, tag -> stack.is(TagKey.create(Registries.ITEM, tag))))
                continue;
            result.add(stack);
        }
        result.sort(Comparator.comparing(itemStack -> BuiltInRegistries.ITEM.getKey(itemStack.getItem()).toString()));
        return result;
    }

    /**
     * The overview page always exists, so pages is never empty and pages.get(index) in renderBook
     * stays valid.
     */
    private void buildPages() {
        pages.add(new Page(Component.translatable("gui.solmaid.title.total_view"), null));
        addItemPages("gui.solmaid.title.tasted_food", eaten);
        addItemPages("gui.solmaid.title.untried_food", untried);
    }

    /**
     * Each category gets at least one page, even an empty one. For example, 100 items make pages
     * of 42, 42 and 16 items, all sharing the same title.
     */
    private void addItemPages(String titleKey, List<ItemStack> items) {
        Component title = Component.translatable(titleKey);
        if (items.isEmpty()) {
            pages.add(new Page(title, List.of()));
            return;
        }
        for (int from = 0; from < items.size(); from += ITEMS_PER_PAGE) {
            int to = Math.min(items.size(), from + ITEMS_PER_PAGE);
            pages.add(new Page(title, List.copyOf(items.subList(from, to))));
        }
    }

    @Override
    protected void init() {
        // Centers the book on screen. init runs again on resize, so the positions and buttons are
        // rebuilt from the new width and height.
        bookLeft = (width - JournalSprites.BOOK_WIDTH) / 2;
        bookTop = (height - JournalSprites.BOOK_HEIGHT) / 2;
        int buttonY = bookTop + JournalSprites.BOOK_HEIGHT - 23;
        previousButton = addRenderableWidget(new PageFlipButton(bookLeft + 20, buttonY, false, button -> turnPage(-1)));
        // Mirrors the back button: its right edge sits 20 px inside the book.
        nextButton = addRenderableWidget(new PageFlipButton(
                bookLeft + JournalSprites.BOOK_WIDTH - 20 - JournalSprites.PAGE_BUTTON_WIDTH, buttonY,
                true, button -> turnPage(1)));
        // Hides whichever button has no page to turn to, starting with the back button on the
        // overview.
        updateButtons();
    }

    /**
     * Requests past either end are ignored, so paging stops at the ends and does not wrap around.
     */
    private void turnPage(int delta) {
        int target = index + delta;
        if (target < 0 || target >= pages.size())
            return;
        index = target;
        updateButtons();
    }

    private void updateButtons() {
        // The buttons are only created in init; this guard covers any call made before that.
        if (previousButton == null)
            return;
        previousButton.visible = index > 0;
        nextButton.visible = index < pages.size() - 1;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up goes back a page and scrolling down goes forward. The event is always
        // reported as handled, even at the first or last page.
        if (scrollY > 0)
            turnPage(-1);
        else if (scrollY < 0)
            turnPage(1);
        return true;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        // The book is drawn in the background pass, so the flip buttons added as widgets render on
        // top of it.
        renderBook(graphics, mouseX, mouseY);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // hovered is set by renderBook during this same frame's background pass.
        if (hovered.isEmpty())
            return;
        List<Component> lines = null;
        if (minecraft != null) {
            lines = hovered.getTooltipLines(Item.TooltipContext.of(minecraft.level),
                    minecraft.player,
                    minecraft.options.advancedItemTooltips ? TooltipFlag.Default.ADVANCED : TooltipFlag.Default.NORMAL);
        }
        if (lines != null) {
            graphics.renderComponentTooltip(font, lines, mouseX, mouseY, hovered);
        }
    }

    private void renderBook(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws the book texture, the title, and a rule under the title, then the page body, then
        // a centered 1-based page number near the bottom.
        Page page = pages.get(index);
        JournalSprites.book(graphics, bookLeft, bookTop);

        int centerX = bookLeft + JournalSprites.BOOK_WIDTH / 2;
        graphics.drawString(font, page.title(), bookLeft + TITLE_LEFT_OFFSET, bookTop + 13, JournalSprites.TEXT_COLOR,
                false);
        int lineTop = bookTop + 24;
        graphics.fill(centerX - LINE_LEFT_OFFSET, lineTop, centerX + LINE_LEFT_OFFSET + 1, lineTop + 1,
                JournalSprites.LINE_COLOR);

        // Cleared every frame so a stack from an earlier page or position never lingers; the
        // overview never sets it.
        hovered = ItemStack.EMPTY;
        if (page.items() == null)
            renderOverview(graphics, centerX);
        else
            renderItems(graphics, centerX, page.items(), mouseX, mouseY);

        String pageNumber = String.valueOf(index + 1);
        graphics.drawString(font, pageNumber, centerX - font.width(pageNumber) / 2,
                bookTop + JournalSprites.BOOK_HEIGHT - 21, JournalSprites.TEXT_COLOR, false);
    }

    private void renderOverview(GuiGraphics graphics, int centerX) {
        // reached + 1 milestones count as gained, clamped at 0: a reached of 2 gives 3. With
        // hpPerMilestone 2 and a table of 5, the heart row shows 6 out of a maximum of 10.
        int levels = Math.max(0, data.reached() + 1);
        int total = eaten.size() + untried.size();
        // Each drawStat call returns y moved down by 28 px, so the four stats stack at bookTop +
        // 28, 56, 84 and 112.
        int y = bookTop + 28;
        y = drawStat(graphics, centerX, y, JournalSprites::hungerIcon, "gui.solmaid.total_view.food_eaten",
                eaten.size() + "/" + total);
        y = drawStat(graphics, centerX, y, JournalSprites::heartIcon, "gui.solmaid.total_view.hp_gained",
                data.hpPerMilestone() * levels + "/" + table.size() * data.hpPerMilestone());
        y = drawStat(graphics, centerX, y, JournalSprites::armorIcon, "gui.solmaid.total_view.armor_gained",
                data.armorPerMilestone() * levels + "/" + table.size() * data.armorPerMilestone());
        drawStat(graphics, centerX, y, JournalSprites::attackIcon, "gui.solmaid.total_view.attack_damage_gained",
                data.attackDamagePerMilestone() * levels + "/" + table.size() * data.attackDamagePerMilestone());
    }

    /**
     * Draws the icon with the label 18 px to its right, then the value centered on the next 12 px
     * line, then a separator. It returns the y for the next stat.
     */
    private int drawStat(GuiGraphics graphics, int centerX, int y, IconRenderer icon, String labelKey, String value) {
        int rowLeft = centerX - ROW_LEFT_OFFSET;
        icon.draw(graphics, rowLeft, y);
        graphics.drawString(font, Component.translatable(labelKey), rowLeft + 18, y + 1, JournalSprites.TEXT_COLOR,
                false);
        y += 12;
        graphics.drawString(font, value, centerX - font.width(value) / 2, y + 1, JournalSprites.TEXT_COLOR, false);
        y += 12;
        graphics.fill(centerX - LINE_LEFT_OFFSET, y, centerX + LINE_LEFT_OFFSET + 1, y + 1, JournalSprites.LINE_COLOR);
        return y + 4;
    }

    private interface IconRenderer {
        void draw(GuiGraphics graphics, int x, int y);
    }

    private void renderItems(GuiGraphics graphics, int centerX, List<ItemStack> items, int mouseX, int mouseY) {
        int startX = centerX - GRID_LEFT_OFFSET;
        int startY = bookTop + 26;
        for (int i = 0; i < items.size(); i++) {
            // Item i goes in column i % 6 and row i / 6. For example, item 7 is at startX + 19 and
            // startY + 19.
            int x = startX + i % ITEMS_PER_ROW * ROW_STRIDE;
            int y = startY + i / ITEMS_PER_ROW * ROW_STRIDE;
            // The hit box is the 16 px icon; the 19 px stride leaves gaps, so at most one slot
            // matches.
            if (mouseX >= x && mouseX < x + ITEM_SIZE && mouseY >= y && mouseY < y + ITEM_SIZE)
                hovered = items.get(i);
            graphics.renderItem(items.get(i), x, y);
        }
        // Rows are rounded up and kept at least 1, so 13 items give 3 lines and an empty page
        // still gets one. Each line sits 17 px below its row's top, just under the icons.
        int rows = Math.max(1, (items.size() + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW);
        for (int row = 1; row <= rows; row++) {
            int lineY = startY + row * ROW_STRIDE - 2;
            graphics.fill(centerX - LINE_LEFT_OFFSET, lineY, centerX + LINE_LEFT_OFFSET + 1, lineY + 1,
                    JournalSprites.LINE_COLOR);
        }
    }
}
