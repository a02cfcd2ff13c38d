/*
 * Keeps the scroll position in pixels and uses one formula in both getItemAtPosition and render: a
 * row's top is y0 + TOP_PADDING + headerHeight + index * itemHeight - scrollAmount. render draws
 * the subclass background, runs handleMouse, then draws the header, the rows and the scrollbar.
 * handleMouse spots a new press by comparing the button with wasMouseDown from the previous call,
 * so clicks and the wheel are only picked up while render is called every frame. Subclasses supply
 * the item count, the selection test, the row drawing and the selection callback, while the
 * header, header click and decoration hooks do nothing by default.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.input.Mouse;

/**
 * A vertically scrolled list of fixed-height rows between y0 and y1, 220 pixels wide and centred.
 * It reads the mouse itself while rendering: a press on a row selects it (twice within 250 ms is a
 * double click), a press on the header calls clickedHeader, dragging the scrollbar or turning the
 * wheel scrolls. Rows outside the list area are not drawn.
 */
public abstract class ScrolledSelectionList extends Gui {
    /**
     * Width of the row box, which is centred on width/2.
     */
    private static final int ROW_WIDTH = 220;
    private static final int TOP_PADDING = 4;
    private static final int SCROLLBAR_WIDTH = 6;

    protected final Minecraft mc;
    protected int width;
    protected int height;
    protected int y0;
    protected int y1;
    protected final int itemHeight;
    private boolean renderSelection = true;
    private boolean renderHeader = false;
    /**
     * Zero unless setRenderHeader turned the header on; it pushes every row down and is counted in
     * getMaxPosition.
     */
    private int headerHeight = 0;
    /**
     * Pixels scrolled down from the top; a float because dragging sets it from a fraction.
     */
    private float scrollAmount = 0.0F;
    /**
     * Button state from the previous frame, used to detect the moment of a press.
     */
    private boolean wasMouseDown = false;
    private boolean draggingScrollbar = false;
    /**
     * Row and time of the last press on a row, used for double-click detection.
     */
    private int lastClickedIndex = -1;
    private long lastClickTime = 0L;

    public ScrolledSelectionList(Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    public void setRenderSelection(boolean renderSelection) {
        this.renderSelection = renderSelection;
    }

    public void setRenderHeader(boolean renderHeader, int headerHeight) {
        this.renderHeader = renderHeader;
        // A disabled header takes no space, so the rows start just below the padding.
        this.headerHeight = renderHeader ? headerHeight : 0;
    }

    protected abstract int getItemCount();

    protected abstract void selectItem(int itemIndex, boolean doubleClicked);

    protected abstract boolean isSelectedItem(int itemIndex);

    protected abstract void renderHoleBackground();

    protected abstract void renderItem(int index, int x, int y, int height, Tessellator tessellator);

    /**
     * Height of the whole content, header included.
     */
    protected int getMaxPosition() {
        // For example, 10 items of 36 pixels with no header give 360.
        return this.getItemCount() * this.itemHeight + this.headerHeight;
    }

    protected void renderHeader(int x, int y, Tessellator tessellator) {
    }

    /**
     * Called with the press position relative to the header's top-left.
     */
    protected void clickedHeader(int x, int y) {
    }

    protected void renderDecorations(int mouseX, int mouseY) {
    }

    private int rowLeft() {
        // Left edge of the row contents, 2 pixels inside the row box; with width 320 this is 52,
        // and the box spans 50 to 270.
        return this.width / 2 - ROW_WIDTH / 2 + 2;
    }

    private int scrollbarX() {
        // With width 320 this is 274, 4 pixels right of the row box's edge at 270.
        return this.width / 2 + ROW_WIDTH / 2 + 4;
    }

    private int maxScroll() {
        // The content height minus the visible area, never below zero; 360 pixels of rows with y0
        // 32 and y1 176 give 360 - 140 = 220.
        return Math.max(0, this.getMaxPosition() - (this.y1 - this.y0 - TOP_PADDING));
    }

    private void clampScroll() {
        this.scrollAmount = Math.max(0.0F, Math.min(this.scrollAmount, (float) maxScroll()));
    }

    /**
     * The row under the screen position, or -1.
     */
    public int getItemAtPosition(int x, int y) {
        // Outside the row box horizontally, or outside y0..y1 (both ends included), there is no
        // row.
        if (x < rowLeft() - 2 || x >= rowLeft() - 2 + ROW_WIDTH || y < this.y0 || y > this.y1) {
            return -1;
        }
        // For example, with y0 32, no header, scrollAmount 40 and y 100: 100 - 32 - 4 + 40 = 104,
        // which is row 2 with 36-pixel rows.
        int relative = y - this.y0 - TOP_PADDING - this.headerHeight + (int) this.scrollAmount;
        // A negative value means the padding or the header is under the mouse.
        if (relative < 0) {
            return -1;
        }
        int index = relative / this.itemHeight;
        // Space below the last row also returns -1.
        return index < this.getItemCount() ? index : -1;
    }

    private void handleMouse(int mouseX, int mouseY) {
        boolean down = Mouse.isButtonDown(0);
        // Reacts only when the button goes from up to down, so holding it does not select the same
        // row again every frame.
        if (down && !this.wasMouseDown) {
            // A press on the scrollbar only starts a drag when there is something to scroll;
            // otherwise it falls through to the row checks.
            if (mouseX >= scrollbarX() && mouseX < scrollbarX() + SCROLLBAR_WIDTH && mouseY >= this.y0 && mouseY <= this.y1 && maxScroll() > 0) {
                this.draggingScrollbar = true;
            } else if (mouseY >= this.y0 && mouseY <= this.y1) {
                // Same top position that render uses for the header.
                int headerTop = this.y0 + TOP_PADDING - (int) this.scrollAmount;
                int relativeX = mouseX - rowLeft();
                if (this.renderHeader && mouseY >= headerTop && mouseY < headerTop + this.headerHeight
                        && relativeX >= 0 && relativeX < ROW_WIDTH) {
                    this.clickedHeader(relativeX, mouseY - headerTop);
                } else {
                    int index = this.getItemAtPosition(mouseX, mouseY);
                    if (index >= 0) {
                        long now = System.currentTimeMillis();
                        // A double click is a second press on the same row within 250 ms of the
                        // previous press.
                        boolean doubleClicked = index == this.lastClickedIndex && now - this.lastClickTime < 250L;
                        this.selectItem(index, doubleClicked);
                        this.lastClickedIndex = index;
                        this.lastClickTime = now;
                    }
                }
            }
        } else if (down && this.draggingScrollbar) {
            // While dragging, the mouse y maps linearly from y0..y1 onto 0..maxScroll, so halfway
            // down gives half of maxScroll; Math.max avoids dividing by zero, and clampScroll
            // corrects positions beyond the ends.
            int area = this.y1 - this.y0;
            float fraction = (float) (mouseY - this.y0) / (float) Math.max(1, area);
            this.scrollAmount = fraction * maxScroll();
        }
        if (!down) {
            // Releasing the button always ends a drag.
            this.draggingScrollbar = false;
        }
        this.wasMouseDown = down;

        // Each wheel event moves two rows, whatever its size, since only its sign is used; a
        // positive delta scrolls up.
        int wheel = Mouse.getDWheel();
        if (wheel != 0) {
            this.scrollAmount -= Integer.signum(wheel) * this.itemHeight * 2;
        }
        // Clamped after both the drag and the wheel, so neither can leave scrollAmount outside
        // 0..maxScroll.
        clampScroll();
    }

    public void render(int mouseX, int mouseY, float partialTick) {
        this.renderHoleBackground();
        // Input is handled before the rows are drawn, so this frame already shows the new scroll
        // position and selection.
        handleMouse(mouseX, mouseY);

        Tessellator tessellator = Tessellator.instance;
        int left = rowLeft();
        int top = this.y0 + TOP_PADDING - (int) this.scrollAmount;

        // Translucent backing over the full height of the list area.
        drawRect(left - 2, this.y0, left - 2 + ROW_WIDTH, this.y1, 0x60000000);

        // The header is drawn only when it lies wholly inside the list area.
        if (this.renderHeader && top >= this.y0 && top + this.headerHeight <= this.y1) {
            this.renderHeader(left, top, tessellator);
        }

        int count = this.getItemCount();
        for (int i = 0; i < count; i++) {
            int rowY = top + this.headerHeight + i * this.itemHeight;
            // Rows are not clipped: a row whose top is above y0, or whose bottom (less 4 pixels)
            // is below y1, is skipped entirely.
            if (rowY < this.y0 || rowY + this.itemHeight - 4 > this.y1) {
                continue;
            }
            if (this.renderSelection && this.isSelectedItem(i)) {
                // Selection frame: a grey rectangle with a black one 1 pixel smaller drawn over
                // it, leaving a grey outline.
                drawRect(left - 2, rowY - 2, left - 2 + ROW_WIDTH, rowY + this.itemHeight - 2, 0xFF808080);
                drawRect(left - 1, rowY - 1, left - 3 + ROW_WIDTH, rowY + this.itemHeight - 3, 0xFF000000);
            }
            this.renderItem(i, left, rowY, this.itemHeight, tessellator);
        }

        int maxScroll = maxScroll();
        if (maxScroll > 0) {
            int area = this.y1 - this.y0;
            // The thumb's length is proportional to area² / content, at least 32 and at most area
            // - 8; an area of 144 with 360 pixels of content gives 57.
            int barHeight = Math.max(32, area * area / Math.max(1, this.getMaxPosition()));
            barHeight = Math.min(barHeight, area - 8);
            // The thumb's position is proportional to the scroll; scrollAmount 110 of 220 with
            // area 144 and a 57-pixel bar gives y0 + 43.
            int barY = this.y0 + (int) (this.scrollAmount * (area - barHeight) / maxScroll);
            int x = scrollbarX();
            drawRect(x, this.y0, x + SCROLLBAR_WIDTH, this.y1, 0xFF000000);
            drawRect(x, barY, x + SCROLLBAR_WIDTH, barY + barHeight, 0xFF808080);
            // The lighter fill is one pixel short on the right and bottom, leaving a grey shaded
            // edge.
            drawRect(x, barY, x + SCROLLBAR_WIDTH - 1, barY + barHeight - 1, 0xFFC0C0C0);
        }

        // Drawn last, on top of the rows and the scrollbar.
        this.renderDecorations(mouseX, mouseY);
    }
}
