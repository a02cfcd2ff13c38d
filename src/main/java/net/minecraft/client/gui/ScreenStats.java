/*
 * Shows the player's statistics in three switchable tables: general counters, per-block counts and
 * per-item counts, all read from the StatsCounter given at construction. init builds the three
 * lists, and createButtons then adds buttons that pick which list render draws and leaves the
 * Blocks or Items button disabled when its list is empty. The block and item lists share
 * StatsSelectionList, which draws the three column header slots and turns header clicks into a
 * sort state. That sort state drives the comparator each subclass installs. Hovering an icon or a
 * header shows a translated tooltip through the shared TooltipElement.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatItem;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.item.Item;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ScreenStats extends Screen {

    /**
     * Side length, in pixels, of the slot, header and arrow icons.
     */
    private static final int STATS_ICON_SIZE = 18;
    private static final int COLUMN_BUTTON_SIZE = 36;

    /**
     * X offsets from a row's left edge where each of the three value columns ends; values are
     * right-aligned to these edges, and header hit areas and icons are laid out back from them.
     */
    private static final int COLUMN0_RIGHT = 115;
    private static final int COLUMN1_RIGHT = 165;
    private static final int COLUMN2_RIGHT = 215;

    protected Screen parent;
    protected TooltipElement tooltip;
    protected String title = I18n.getInstance().translateKey("gui.statistics.label.title");
    /**
     * Rebuilt by every init call, so a rebuild resets each list's sort state and refilters it
     * against the current counter values.
     */
    private GeneralStatisticsList generalStatisticsList;
    private ItemStatisticsList itemStatisticsList;
    private BlockStatisticsList blockStatisticsList;
    private final StatsCounter statsCounter;
    /**
     * The list render draws; it stays null until init runs, so render must not be called before
     * init.
     */
    private ScrolledSelectionList selectionList = null;

    public ScreenStats(Screen parent, StatsCounter statsCounter)
    {
        this.parent = parent;
        this.statsCounter = statsCounter;
        this.tooltip = new TooltipElement(Minecraft.getMinecraft());
    }

    public void init()
    {
        generalStatisticsList = new GeneralStatisticsList();
        itemStatisticsList = new ItemStatisticsList();
        blockStatisticsList = new BlockStatisticsList();
        // The general list is shown first, whatever list was selected before this init call.
        selectionList = generalStatisticsList;

        // Must come after the lists are built, because createButtons asks the block and item lists
        // for their sizes.
        createButtons();
    }

    public void createButtons()
    {
        I18n i18n = I18n.getInstance();

        // Ids 0 to 3 are matched in buttonClicked: 0 is done, 1 general, 2 blocks, 3 items; the
        // three list buttons are 100 wide with 8-pixel gaps, for example at width/2 - 154, -46 and
        // +62.
        this.buttons.add(new ButtonElement(0, this.width / 2 + 4, this.height - 28, 150, 20, i18n.translateKey("gui.statistics.button.done")));
        this.buttons.add(new ButtonElement(1, this.width / 2 - 154, this.height - 52, 100, 20, i18n.translateKey("gui.statistics.button.general")));
        ButtonElement blocksButton;
        this.buttons.add(blocksButton = new ButtonElement(2, this.width / 2 - 46, this.height - 52, 100, 20, i18n.translateKey("gui.statistics.button.blocks")));
        ButtonElement itemsButton;
        this.buttons.add(itemsButton = new ButtonElement(3, this.width / 2 + 62, this.height - 52, 100, 20, i18n.translateKey("gui.statistics.button.items")));

        // A list with no rows cannot be selected, so its button is disabled rather than opening an
        // empty table.
        if (this.blockStatisticsList.getItemCount() == 0)
        {
            blocksButton.enabled = false;
        }

        if (this.itemStatisticsList.getItemCount() == 0)
        {
            itemsButton.enabled = false;
        }

    }

    @Override
    protected void buttonClicked(ButtonElement button)
    {
        // Clicks on disabled buttons are ignored, so the Blocks or Items button cannot select an
        // empty list.
        if (!button.enabled)
            return;

        if (button.id == 0)
        {
			mc.displayScreen(parent);
        }
        else if (button.id == 1)
        {
            this.selectionList = this.generalStatisticsList;
        }
        else if (button.id == 3)
        {
            this.selectionList = this.itemStatisticsList;
        }
        else if (button.id == 2)
        {
            this.selectionList = this.blockStatisticsList;
        }
    }

    @Override
    public void render(int mx, int my, float partialTick)
    {
        // The active list is drawn first, and the title and super.render come after so they are
        // painted over it.
        this.selectionList.render(mx, my, partialTick);
        this.drawStringCenteredShadow(fontRenderer, this.title, this.width / 2, 20, 0xFFFFFF);

        super.render(mx, my, partialTick);
    }

    private void renderItemAsIcon(int x, int y, int itemID)
    {
        // The slot background sits one pixel in from x, y and the item two pixels in, so the item
        // is centered in the 18-pixel slot.
        this.renderBackgroundIcon(x + 1, y + 1);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // Inventory lighting is switched on only around the item draw and turned off again, so the
        // text drawn later is not affected by it.
        Lighting.enableInventoryLight();
        // itemID is used straight as an index into Item.itemsList, so it must name a registered
        // item.
        Item item = Item.itemsList[itemID];
        ItemModelDispatcher.getInstance().getDispatch(item).renderGui(Tessellator.instance, null, item.getDefaultStack(), x + 2, y + 2, 1.0F, 1.0F, 1.0F);
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    private void renderBackgroundIcon(int x, int y)
    {
        // The color is reset to opaque white first so the slot texture is not tinted by a color
        // left set by earlier drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.drawGuiIcon(x, y, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot"));
    }

    /**
     * Base for the block and item tables: 20-pixel rows with a 20-pixel header of three sortable
     * column slots. Subclasses must fill statsList and statsSorter in their constructors, and
     * sortingColumn and sortingMode tell the comparator which column to sort by and in which
     * direction.
     */
    abstract class StatsSelectionList extends ScrolledSelectionList {

        /**
         * Header column held pressed with the mouse, or -1; renderHeader uses it to draw that slot
         * sunken.
         */
        protected int clickedColumn = -1;
        protected List<StatItem> statsList;
        protected Comparator<StatItem> statsSorter;
        public int sortingColumn = -1;
        /**
         * 0 means unsorted, -1 means larger values first and 1 means smaller values first; the
         * comparators multiply the value difference by it.
         */
        public int sortingMode = 0;

        protected StatsSelectionList() {
            // The list area spans from y 32 down to 64 pixels above the bottom of the screen,
            // leaving room for the title and the two button rows.
            super(ScreenStats.this.mc, ScreenStats.this.width, ScreenStats.this.height, 32, ScreenStats.this.height - 64, 20);
            this.setRenderSelection(false);
            this.setRenderHeader(true, 20);
        }

        protected void selectItem(int itemIndex, boolean doubleClicked) {
        }

        protected boolean isSelectedItem(int itemIndex) {
            return false;
        }

        protected void renderHoleBackground() {
            ScreenStats.this.renderBackground();
        }

        protected void renderHeader(int x, int y, Tessellator tessellator) {
            // The pressed look is kept only while the left mouse button stays down; once it is
            // released the slot is drawn raised again on the next frame.
            if (!Mouse.isButtonDown(0)) {
                this.clickedColumn = -1;
            }

            // A pressed slot uses the plain slot texture shifted one pixel right and down, while
            // an unpressed one uses the raised texture at its normal place.
            if (this.clickedColumn == 0) {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot_raised"));
            }

            if (this.clickedColumn == 1) {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot_raised"));
            }

            if (this.clickedColumn == 2) {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/slot_raised"));
            }

            if (this.sortingColumn != -1) {
                // The arrow x is the column's right edge minus 36: 115 - 36 = 79, 165 - 36 = 129
                // and 215 - 36 = 179, which are also the left bounds of the click areas in
                // clickedHeader.
                int c = 79;
                boolean up = false;
                if (this.sortingColumn == 1) {
                    c = 129;
                } else if (this.sortingColumn == 2) {
                    c = 179;
                }

                // Only ascending order (mode 1) shows the up arrow; the descending order set by a
                // first click shows the down arrow.
                if (this.sortingMode == 1) {
                    up = true;
                }

                ScreenStats.this.drawGuiIcon(x + c, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/arrow_" + (up ? "up" : "down")));
            }
        }

        protected void clickedHeader(int x, int y) {
            this.clickedColumn = -1;
            // Each column's click area starts 36 pixels left of its right edge and stops just
            // before that edge, for example 79 up to 114 for column 0; a click outside all three
            // leaves clickedColumn at -1 and does nothing.
            if (x >= 79 && x < COLUMN0_RIGHT) {
                this.clickedColumn = 0;
            } else if (x >= 129 && x < COLUMN1_RIGHT) {
                this.clickedColumn = 1;
            } else if (x >= 179 && x < COLUMN2_RIGHT) {
                this.clickedColumn = 2;
            }

            if (this.clickedColumn >= 0) {
                // Sorting and the click sound happen only for a hit on one of the three columns.
                this.clickedColumn(this.clickedColumn);
                ScreenStats.this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
            }
        }

        protected final int getItemCount() {
            return this.statsList.size();
        }

        protected final StatItem getStat(int index) {
            return this.statsList.get(index);
        }

        protected abstract String getTooltipKey(int column);

        /**
         * The text is right-aligned to x by subtracting its width rounded up, so a 17.5-pixel
         * string starts at x - 18; a null stat shows a single dash instead.
         */
        protected void renderStatValue(StatItem statItem, int x, int y, boolean white) {

            if (statItem != null) {
                String s = statItem.getFormattedValue(ScreenStats.this.statsCounter.readStat(statItem));
                ScreenStats.this.drawStringShadow(ScreenStats.this.fontRenderer, s, x - MathHelper.ceil(ScreenStats.this.fontRenderer.stringWidthDouble(s)), y + 5, white ? 0xFFFFFF : 0x909090);
            } else {
                String s1 = "-";
                ScreenStats.this.drawStringShadow(ScreenStats.this.fontRenderer, s1, x - MathHelper.ceil(ScreenStats.this.fontRenderer.stringWidthDouble(s1)), y + 5, white ? 0xFFFFFF : 0x909090);
            }
        }

        @Override
        protected void renderDecorations(int x, int y) {

    		// This GL state is set before the bounds check, so it holds even when the mouse is
    		// outside the list and nothing else is drawn.
    		GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glShadeModel(GL11.GL_FLAT);
            GL11.glEnable(GL11.GL_ALPHA_TEST);

            // No tooltip is drawn when the mouse is above y0 or below y1 of the list area.
            if (y < this.y0 || y > this.y1) {
                return;
            }

            int row = this.getItemAtPosition(x, y);
            // Assumed left edge of the rows, 108 pixels left of center; at width 320 it is 52, so
            // an item tooltip needs x between 92 and 112, the icon drawn at row x + 40.
            int statsListLeft = ScreenStats.this.width / 2 - 92 - 16;
            if (row >= 0) {
                if (x < statsListLeft + 40 || x > statsListLeft + 40 + 20) {
                    return;
                }

                StatItem statItem = this.getStat(row);
                this.renderStatItemTooltip(statItem, x, y);
            } else {
                String s;

                if (x >= statsListLeft + COLUMN0_RIGHT - 18 && x <= statsListLeft + COLUMN0_RIGHT) {
                    s = this.getTooltipKey(0);
                } else if (x >= statsListLeft + COLUMN1_RIGHT - 18 && x <= statsListLeft + COLUMN1_RIGHT) {
                    s = this.getTooltipKey(1);
                } else {
                    if (x < statsListLeft + COLUMN2_RIGHT - 18 || x > statsListLeft + COLUMN2_RIGHT) {
                        return;
                    }

                    s = this.getTooltipKey(2);
                }

                // getTooltipKey returns a translation key, so it is translated and trimmed before
                // display.
                s = I18n.getInstance().translateKey(s).trim();
                ScreenStats.this.tooltip.render(s, x, y, 8, -8);
            }

            return;
        }

        protected void renderStatItemTooltip(StatItem statItem, int x, int y) {
            // Rows always hold a stat, but a null is tolerated here and then no tooltip is drawn.
            if (statItem == null) {
                return;
            }

            Item item = statItem.getItem();

            // The tooltip is the item's translated name, built from its key plus the ".name"
            // suffix.
            String s = I18n.getInstance().translateKey(item.getKey() + ".name").trim();
            ScreenStats.this.tooltip.render(s, x, y, 8, -8);
        }

        /**
         * Clicks on one column cycle it: first descending (mode -1), then ascending (mode 1), then
         * unsorted (column -1, mode 0), where the comparators fall back to item id order; clicking
         * a different column always starts it at descending.
         */
        protected void clickedColumn(int column) {
            if (column != this.sortingColumn) {
                this.sortingColumn = column;
                this.sortingMode = -1;
            } else if (this.sortingMode == -1) {
                this.sortingMode = 1;
            } else {
                this.sortingColumn = -1;
                this.sortingMode = 0;
            }

            // The list is re-sorted right away with the new state, since the comparator reads
            // sortingColumn and sortingMode as it runs.
            this.statsList.sort(this.statsSorter);
        }
    }

    /**
     * Table of StatList.basicStats with a name on the left and a value on the right, one 10-pixel
     * row per stat, with no header and no sorting.
     */
    class GeneralStatisticsList extends ScrolledSelectionList {

        public GeneralStatisticsList() {
            super(ScreenStats.this.mc, ScreenStats.this.width, ScreenStats.this.height, 32, ScreenStats.this.height - 64, 10);
            this.setRenderSelection(false);
        }

        protected int getItemCount() {
            return StatList.basicStats.size();
        }

        protected void selectItem(int itemIndex, boolean doubleClicked) {
        }

        protected boolean isSelectedItem(int itemIndex) {
            return false;
        }

        protected int getMaxPosition() {
            // Content height is the row count times the 10-pixel row height passed to the
            // constructor.
            return this.getItemCount() * 10;
        }

        protected void renderHoleBackground() {
            ScreenStats.this.renderBackground();
        }

        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            Stat stat = StatList.basicStats.get(index);
            // Odd rows are drawn grey and even rows white, so rows alternate for reading.
            ScreenStats.this.drawStringShadow(ScreenStats.this.fontRenderer, stat.getStatName(), x + 2, y + 1, index % 2 != 0 ? 0x909090 : 0xFFFFFF);
            String s = stat.getFormattedValue(ScreenStats.this.statsCounter.readStat(stat));
            // The value is right-aligned to x + 215, using the same rounded-up width subtraction
            // as renderStatValue.
            ScreenStats.this.drawStringShadow(ScreenStats.this.fontRenderer, s, x + 2 + 213 - MathHelper.ceil(ScreenStats.this.fontRenderer.stringWidthDouble(s)), y + 1, index % 2 != 0 ? 0x909090 : 0xFFFFFF);
        }
    }

    public class ItemStatisticsList extends StatsSelectionList {

        /**
         * Only items with some nonzero count are kept: the item's own stat, its "stat_broken" stat
         * or its "stat_crafted" stat; stats that have never changed are left out, so the list may
         * be empty.
         */
        public ItemStatisticsList() {
            this.statsList = new ArrayList<>();
            Iterator<Stat> iter = StatList.usedItemStats.iterator();
            while (iter.hasNext()) {
                // The cast holds only while every entry in usedItemStats is a StatItem; any other
                // entry would throw ClassCastException here.
                StatItem statItem = (StatItem) iter.next();
                boolean counted = false;

                Stat broken = statItem.getItem().getStat("stat_broken");
                Stat crafted = statItem.getItem().getStat("stat_crafted");

                if (ScreenStats.this.statsCounter.readStat(statItem) > 0) {
                    counted = true;
                } else if (broken != null && ScreenStats.this.statsCounter.readStat(broken) > 0) {
                    counted = true;
                } else if (crafted != null && ScreenStats.this.statsCounter.readStat(crafted) > 0) {
                    counted = true;
                }

                if (counted) {
                    this.statsList.add(statItem);
                }
            }

            // Picks the stat for the sorted column: 0 broken, 1 crafted, 2 used; with no sorted
            // column both stay null and items are ordered by id.
            this.statsSorter = (stat1, stat2) -> {
                    int id1 = stat1.getItemID();
                    int id2 = stat2.getItemID();
                    Stat statbase1 = null;
                    Stat statbase2 = null;

                    if (sortingColumn == 0) {

                        statbase1 = stat1.getItem().getStat("stat_broken");
                        statbase2 = stat2.getItem().getStat("stat_broken");
                    } else if (sortingColumn == 1) {

                        statbase1 = stat1.getItem().getStat("stat_crafted");
                        statbase2 = stat2.getItem().getStat("stat_crafted");
                    } else if (sortingColumn == 2) {

                        statbase1 = stat1.getItem().getStat("stat_used");
                        statbase2 = stat2.getItem().getStat("stat_used");
                    }

                    // An item lacking the column's stat sorts after one that has it, whatever the
                    // direction; when both have it, the count difference times sortingMode
                    // decides, so with mode -1 counts 5 and 2 give (5 - 2) * -1 = -3 and the 5
                    // comes first.
                    if (statbase1 != null || statbase2 != null) {
                        if (statbase1 == null) {
                            return 1;
                        }

                        if (statbase2 == null) {
                            return -1;
                        }

                        int k = ScreenStats.this.statsCounter.readStat(statbase1);
                        int l = ScreenStats.this.statsCounter.readStat(statbase2);
                        if (k != l) {
                            return (k - l) * sortingMode;
                        }
                    }

                    // Equal counts, or neither item having the stat, fall back to ascending item
                    // id, so the order is always complete.
                    return id1 - id2;
            };
        }

        @Override
        protected void renderHeader(int x, int y, Tessellator tessellator) {
            // The base slots are drawn first and the column icons over them, with the same
            // one-pixel shift while a column is pressed.
            super.renderHeader(x, y, tessellator);
            if (this.clickedColumn == 0) {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/depleted"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/depleted"));
            }

            if (this.clickedColumn == 1) {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/crafted"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/crafted"));
            }

            if (this.clickedColumn == 2) {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/used"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/used"));
            }
        }

        @Override
        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            StatItem statItem = this.getStat(index);
            int itemId = statItem.getItemID();
            ScreenStats.this.renderItemAsIcon(x + 40, y, itemId);
            // Columns are broken, crafted, then the row's own stat; a missing broken or crafted
            // stat prints as a dash through renderStatValue.
            this.renderStatValue((StatItem) statItem.getItem().getStat("stat_broken"), x + COLUMN0_RIGHT, y, index % 2 == 0);
            this.renderStatValue((StatItem) statItem.getItem().getStat("stat_crafted"), x + COLUMN1_RIGHT, y, index % 2 == 0);
            this.renderStatValue(statItem, x + COLUMN2_RIGHT, y, index % 2 == 0);
        }

        @Override
        protected String getTooltipKey(int column) {
            // Keys follow the column order in renderHeader: 0 depleted, 1 crafted and anything
            // else used.
            if (column == 1) {
                return "stat.crafted";
            } else {
                return column == 2 ? "stat.used" : "stat.depleted";
            }
        }
    }

    /**
     * Table of blocks built from every stat registered under "stat_mined"; requireNonNull throws
     * at construction if none are registered.
     */
    public class BlockStatisticsList extends StatsSelectionList {

        public BlockStatisticsList() {
            this.statsList = new ArrayList<>();
            Iterator<Stat> iter = Objects.requireNonNull(Item.getStats("stat_mined")).iterator();

            while (iter.hasNext()) {
                StatItem statItem = (StatItem) iter.next();
                boolean counted = false;
                // A block is kept when its mined, used or crafted count is above zero; the first
                // hit is enough, as in the item list.
                Stat used = statItem.getItem().getStat("stat_used");
                Stat crafted = statItem.getItem().getStat("stat_crafted");

                if (ScreenStats.this.statsCounter.readStat(statItem) > 0) {
                    counted = true;
                } else if (used != null && ScreenStats.this.statsCounter.readStat(used) > 0) {
                    counted = true;
                } else if (crafted != null && ScreenStats.this.statsCounter.readStat(crafted) > 0) {
                    counted = true;
                }

                if (counted) {
                    this.statsList.add(statItem);
                }
            }

            this.statsSorter = (stat1, stat2) -> {
                    int id1 = stat1.getItemID();
                    int id2 = stat2.getItemID();
                    Stat statbase1 = null;
                    Stat statbase2 = null;

                    // Column mapping differs from the item list: 0 crafted, 1 used, 2 mined,
                    // matching the icons and values drawn below; nulls, direction and the id
                    // fallback work the same way.
                    if (sortingColumn == 2) {

                        statbase1 = stat1.getItem().getStat("stat_mined");
                        statbase2 = stat2.getItem().getStat("stat_mined");
                    } else if (sortingColumn == 0) {

                        statbase1 = stat1.getItem().getStat("stat_crafted");
                        statbase2 = stat2.getItem().getStat("stat_crafted");
                    } else if (sortingColumn == 1) {

                        statbase1 = stat1.getItem().getStat("stat_used");
                        statbase2 = stat2.getItem().getStat("stat_used");
                    }

                    if (statbase1 != null || statbase2 != null) {
                        if (statbase1 == null) {
                            return 1;
                        }

                        if (statbase2 == null) {
                            return -1;
                        }

                        int k = ScreenStats.this.statsCounter.readStat(statbase1);
                        int l = ScreenStats.this.statsCounter.readStat(statbase2);
                        if (k != l) {
                            return (k - l) * sortingMode;
                        }
                    }

                // With no sorted column, or equal counts, blocks stay in ascending id order.
                return id1 - id2;
            };
        }

        @Override
        protected void renderHeader(int x, int y, Tessellator tessellator) {
            super.renderHeader(x, y, tessellator);
            if (this.clickedColumn == 0) {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/crafted"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN0_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/crafted"));
            }

            if (this.clickedColumn == 1) {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/used"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN1_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/used"));
            }

            if (this.clickedColumn == 2) {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18 + 1, y + 2, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/mined"));
            } else {
                ScreenStats.this.drawGuiIcon(x + COLUMN2_RIGHT - 18, y + 1, STATS_ICON_SIZE, STATS_ICON_SIZE, TextureRegistry.getTexture("minecraft:gui/screen/stats/mined"));
            }
        }

        @Override
        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            StatItem statItem = this.getStat(index);
            // The icon index comes from the item's id field, which must be a valid index into
            // Item.itemsList for renderItemAsIcon.
            int id = statItem.getItem().id;
            ScreenStats.this.renderItemAsIcon(x + 40, y, id);
            // Values follow the header: crafted, used, then the row's own mined stat in the last
            // column.
            this.renderStatValue((StatItem) statItem.getItem().getStat("stat_crafted"), x + COLUMN0_RIGHT, y, index % 2 == 0);
            this.renderStatValue((StatItem) statItem.getItem().getStat("stat_used"), x + COLUMN1_RIGHT, y, index % 2 == 0);
            this.renderStatValue(statItem, x + COLUMN2_RIGHT, y, index % 2 == 0);
        }

        @Override
        protected String getTooltipKey(int column) {
            // Keys follow the header order: 0 crafted, 1 used and anything else mined.
            if (column == 0) {
                return "stat.crafted";
            } else {
                return column == 1 ? "stat.used" : "stat.mined";
            }
        }
    }
}
