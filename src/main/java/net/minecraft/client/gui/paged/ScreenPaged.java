/*
 * Shows a two-pane settings screen: the left column lists every page in the PageRegistry with icon
 * and translated name, and the right pane stacks the selected page's components vertically; each
 * pane has its own scroll offset and scrollbar. A row of buttons built from translation keys sits
 * at the bottom, and the first of them returns to the parent screen. Mouse handling repeats
 * render's layout math (top minus scroll offset, components stacked by height) to hit-test,
 * remembering the clicked component so later release and move events reach it. Every scroll change
 * is clamped by onScrollRightPanel or onScrollLeftPanel. leftWidth and pageWidth are recomputed in
 * render, so input uses the previous frame's layout.
 */
package net.minecraft.client.gui.paged;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import static org.lwjgl.opengl.GL11.*;

public class ScreenPaged extends Screen {
    private static final int TOP_SPACING = 24;
    private static final int BUTTON_SPACING = 4;
    private static final int SEPARATOR_WIDTH = 8;
    private static final int PADDING = 8;
    private static final int PAGE_BUTTON_HEIGHT = 20;
    private final String titleTranslationKey;
    private final String[] buttonTranslationKeys;
    private float rightScrollAmount = 0.0F, leftScrollAmount = 0.0F;
    private int top;
    private int bottom;
    private int rightScrollRegionHeight, leftScrollRegionHeight;
    private int pageWidth;
    private int leftWidth;
    /**
     * Scroll offset captured when a scrollbar drag starts, so the drag is measured from a fixed
     * origin; null while no drag is running.
     */
    private Float oldRightScrollAmount, oldLeftScrollAmount;
    /**
     * Position of the current mouse press, or null once a button is released; a non-null value is
     * what lets the scrollbars treat mouse motion as a drag.
     */
    private Integer clickX, clickY;
    private Page selectedPage;
    /**
     * Component hit by the last press; it receives move events and the matching release, and is
     * cleared on that release.
     */
    private PageComponent clickedComponent;
    private int clickedComponentY;
    private ItemElement renderItem = null;
    private final PageRegistry pageRegistry;

    public ScreenPaged(Screen parent, PageRegistry pageRegistry, Page selectedPage, String titleTranslationKey, String[] buttonTranslationKeys) {
        super(parent);
        this.pageRegistry = pageRegistry;
        this.selectedPage = selectedPage;
        this.titleTranslationKey = titleTranslationKey;
        this.buttonTranslationKeys = buttonTranslationKeys;
    }

    @Override
    public void init() {
        super.init();

        // Buttons shrink by 40 px for each extra key, and the row is centred: 2 keys give width
        // 160 and a total of 2*164-4 = 324, starting at width/2 - 162.
        int buttonWidth = 200 - (this.buttonTranslationKeys.length - 1) * 40;
        int totalButtonsWidth = this.buttonTranslationKeys.length * (buttonWidth + BUTTON_SPACING) - BUTTON_SPACING;

        for (int i = 0; i < this.buttonTranslationKeys.length; i++) {
            String buttonTranslationKey = this.buttonTranslationKeys[i];

            this.buttons.add(new ButtonElement(i, this.width / 2 - totalButtonsWidth / 2 + (buttonWidth + BUTTON_SPACING) * i, this.height - 24,
                    buttonWidth, PAGE_BUTTON_HEIGHT, I18n.getInstance().translateKey(buttonTranslationKey)));
        }
        
        this.top = TOP_SPACING;
        // The scroll area ends 28 px above the screen bottom, leaving room for the 20 px button
        // row placed at height - 24 plus a gap.
        this.bottom = this.height - (24 + 4);
        this.rightScrollRegionHeight = this.bottom - this.top;
        this.leftScrollRegionHeight = this.bottom - this.top;

        this.renderItem = new ItemElement(mc);
        this.selectedPage.initComponents(mc);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Escape leaves the screen; any other key goes to every component of the selected page,
        // with no focus filtering done here.
        if(eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(this.getParentScreen());
        } else {
            for (PageComponent component : this.selectedPage.getComponents()) {
                component.onKeyPress(eventKey, eventCharacter);
            }
        }
    }

    /**
     * Components are laid out top to bottom from y, each getting the mouse relative to its own
     * top-left corner: a component at (100, 50) with the mouse at (130, 70) receives (30, 20).
     * Render passes -1, -1 to suppress hover.
     */
    private void drawPageItems(int x, int y, int width, int mouseX, int mouseY) {
        int y2 = y;
        for (PageComponent component : this.selectedPage.getComponents()) {
            component.render(x, y2, width, mouseX - x, mouseY - y2);
            y2 += component.getHeight();
        }
    }


    /**
     * Each page takes a PAGE_BUTTON_HEIGHT row; the text colour is grey by default, white for the
     * selected page, and the hover colour overrides both. The icon is drawn 1 px below the row top
     * and the text 6 px below it.
     */
    private void drawPagesListItems(int x, int y, int width, int mouseX, int mouseY) {
        int y2 = y;
        for (Page page : this.pageRegistry.getPages()) {
            String translated = I18n.getInstance().translateKey(page.getTranslationKey());
            int textColor = 0xff7f7f7f;

            if (page == this.selectedPage) {
                textColor = 0xffffffff;
            }

            if(mouseX >= x  && mouseX < x + width && mouseY >= y2  && mouseY < y2 + PAGE_BUTTON_HEIGHT) {
                textColor = 0xffffffa0;
            }

            this.renderItem.render(page.getIcon(), x, y2 + PAGE_BUTTON_HEIGHT / 2 - 9);
            drawStringShadow(fontRenderer, translated, x + 19, y2 + PAGE_BUTTON_HEIGHT / 2 - 4, textColor);

            y2 += PAGE_BUTTON_HEIGHT;
        }
    }

    @Override
    public void tick() {
        for (PageComponent component : this.selectedPage.getComponents()) {
            component.tick();
        }
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        super.buttonClicked(button);
        // Id 0 is the button built from the first translation key.
        if (button.id == 0) {
            this.mc.displayScreen(this.getParentScreen());
            this.mc.texturePackList.refreshIfReady();
        }
    }

    private void scrollRightPanel(float amount) {
        // A zero wheel delta returns early; render still re-clamps afterwards.
        if (amount == 0)
            return;
        this.rightScrollAmount += amount;
        this.onScrollRightPanel();
    }

    private void onScrollRightPanel() {
        int totalRightPanelHeight = this.getTotalRightPanelHeight();
        // A page shorter than the visible region is pinned to offset 0; otherwise the offset is
        // kept within [0, total - region]. With total 300 and region 200, an offset of 130 becomes
        // 100.
        if (this.rightScrollAmount < 0 || this.rightScrollRegionHeight > totalRightPanelHeight) {
            this.rightScrollAmount = 0;
        } else if (this.rightScrollAmount > totalRightPanelHeight - this.rightScrollRegionHeight) {
            this.rightScrollAmount = totalRightPanelHeight - this.rightScrollRegionHeight;
        }
    }

    private void scrollLeftPanel(float amount) {
        if (amount == 0)
            return;
        this.leftScrollAmount += amount;
        this.onScrollLeftPanel();
    }

    private void onScrollLeftPanel() {
        int totalLeftPanelHeight = this.getTotalLeftPanelHeight();
        if (this.leftScrollAmount < 0 || this.leftScrollRegionHeight > totalLeftPanelHeight) {
            this.leftScrollAmount = 0;
        } else if (this.leftScrollAmount > totalLeftPanelHeight - this.leftScrollRegionHeight) {
            this.leftScrollAmount = totalLeftPanelHeight - this.leftScrollRegionHeight;
        }
    }

    private int getTotalRightPanelHeight() {
        int totalPageHeight = 0;
        for (PageComponent component : this.selectedPage.getComponents()) {
            totalPageHeight += component.getHeight();
        }
        return totalPageHeight;
    }

    private int getTotalLeftPanelHeight() {
        return PAGE_BUTTON_HEIGHT * this.pageRegistry.getPages().size();
    }

    @Override
    public void render(int mx, int my, float renderPartialTicks) {
        // The wheel scrolls only the pane under the cursor, judged against the previous frame's
        // leftWidth, so only one branch reads the wheel delta. A delta d scrolls by -20*d, or
        // -100*d with Ctrl held. The clamp call then runs even without wheel input, which keeps
        // the offset valid after the content or window height changes.
        if (mx > this.leftWidth + SEPARATOR_WIDTH + PADDING && mx < this.width) {
            if (!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                this.scrollRightPanel(Mouse.getDWheel() / -0.05F);
            } else {
                this.scrollRightPanel(Mouse.getDWheel() / -0.01F);
            }
            this.onScrollRightPanel();
        } else if (mx >= 0 && mx <= this.leftWidth) {
            if (!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                this.scrollLeftPanel(Mouse.getDWheel() / -0.05F);
            } else {
                this.scrollLeftPanel(Mouse.getDWheel() / -0.01F);
            }
            this.onScrollLeftPanel();
        }

        // With width 400, leftWidth is 100 and pageWidth is 400 - (100 + 8 + 16) = 276, so
        // components are drawn at x = 116 with width 268.
        this.leftWidth = (int) (this.width * 0.25F);
        this.pageWidth = this.width - (this.leftWidth + SEPARATOR_WIDTH + 16);

        I18n i18n = I18n.getInstance();
        
        this.renderBackground();

        this.overlayBackground(0, this.width, 0, this.top);
        this.overlayBackground(0, this.width, this.bottom, this.height);

        // Clips the right pane's components to the band between the header and the footer.
        Scissor.enable(0, this.top, this.width, this.bottom - this.top);

        // A mouse over the header or footer is passed on as -1, -1, so components hidden under
        // those bands never show hover.
        if (my >= this.top && my <= this.bottom) {
            this.drawPageItems(this.leftWidth + SEPARATOR_WIDTH + PADDING, this.top - (int) this.rightScrollAmount, this.pageWidth - PADDING, mx, my);
        } else {
            this.drawPageItems(this.leftWidth + SEPARATOR_WIDTH + PADDING, this.top - (int) this.rightScrollAmount, this.pageWidth - PADDING, -1, -1);
        }

        Scissor.disable();

        Scissor.enable(0, this.top, this.leftWidth, this.bottom - this.top);

        int pagesListHeight = this.getTotalLeftPanelHeight();
        int pagesListY = this.top - (int) this.leftScrollAmount;

        // A list shorter than the region is centred vertically and leftScrollAmount is ignored:
        // region 200 with 3 pages (60 px) starts at top + 70. mouseClicked repeats this so clicks
        // land on the drawn rows.
        if (pagesListHeight < this.bottom - this.top) {
            pagesListY = this.top + (this.bottom - this.top - pagesListHeight) / 2;
        }

        if (my >= this.top && my <= this.bottom) {
            this.drawPagesListItems(4, pagesListY, this.leftWidth - PADDING, mx, my);
        } else {
            this.drawPagesListItems(4, pagesListY, this.leftWidth - PADDING, -1, -1);
        }

        Scissor.disable();

        // Without a world, a 4 px shadow is drawn just inside each band edge, opaque black at the
        // edge and fading to transparent towards the content.
        if (this.mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            GL11.glDisable(GL_DEPTH_TEST);
            int shadowSize = 4;
            GL11.glEnable(GL_BLEND);
            GL11.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDisable(GL_ALPHA_TEST);
            GL11.glShadeModel(GL_SMOOTH);
            GL11.glDisable(GL_TEXTURE_2D);

            tessellator.startDrawingQuads();
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV(0, this.top + shadowSize, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(this.width, this.top + shadowSize, 0.0D, 1.0D, 1.0D);
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV(this.width, this.top, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(0, this.top, 0.0D, 0.0D, 0.0D);
            tessellator.draw();


            tessellator.startDrawingQuads();
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV(0, this.bottom, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(this.width, this.bottom, 0.0D, 1.0D, 1.0D);
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV(this.width, this.bottom - shadowSize, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(0, this.bottom - shadowSize, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
            GL11.glEnable(GL_TEXTURE_2D);
            GL11.glShadeModel(GL_FLAT);
            GL11.glEnable(GL_ALPHA_TEST);
            GL11.glDisable(GL_BLEND);
        }

        // The separator strip is painted after the content, so it covers anything drawn across the
        // pane boundary.
        this.overlayBackground(this.leftWidth, this.leftWidth + SEPARATOR_WIDTH, this.top, this.bottom);

        this.drawStringCenteredShadow(this.fontRenderer, i18n.translateKey(this.titleTranslationKey), this.width / 2, 5, 16777215);

        this.drawRightPanelScrollBar(mx, my);
        this.drawLeftPanelScrollBar(mx, my);

        // Called last so the buttons are drawn on top of everything else.
        super.render(mx, my, renderPartialTicks);
    }

    protected void drawRightPanelScrollBar(int mouseX, int mouseY) {

        float totalPageHeight = (float) this.getTotalRightPanelHeight();

        // The ratio is visible height over content height; above 1 everything fits and no bar is
        // drawn. Empty content gives a float division by zero, which yields infinity and also
        // returns here.
        float scrollBarHeightPercent = this.rightScrollRegionHeight / totalPageHeight;
        if (scrollBarHeightPercent > 1.0F) {
            return;
        }
        GL11.glDisable(GL_TEXTURE_2D);

        int scrollBarX = this.width - 6;
        // Thumb length is proportional to the visible fraction, with a 32 px minimum: region 200
        // over content 400 gives ratio 0.5 and a 100 px thumb.
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * (float) this.rightScrollRegionHeight);

        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }

        // The clamped offset maps to 0..1 of the travel: an offset of 100 out of a maximum 200
        // puts a 100 px thumb at top + (200 - 100) * 0.5 = top + 50.
        float scrollPercent = this.rightScrollAmount / (totalPageHeight - (float) this.rightScrollRegionHeight);


        int scrollBarY = (int) (this.top + ((float) (this.rightScrollRegionHeight - scrollBarHeightPx) * scrollPercent));

        Tessellator t = Tessellator.instance;

        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, this.top, 6, this.rightScrollRegionHeight);

        t.setColorRGBA_I(8421504, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);

        t.setColorRGBA_I(12632256, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);

        t.draw();

        GL11.glEnable(GL_TEXTURE_2D);

        // The drag test uses where the press began, not the current pointer, so a drag that
        // started in the bar's 6 px column keeps scrolling after the pointer leaves it. Mouse
        // travel is scaled by content/visible height: at ratio 0.5, moving 10 px down scrolls the
        // content 20 px.
        if (this.clickX != null && this.clickY != null) {

            if (this.clickX >= scrollBarX  && this.clickY >= this.top  && this.clickX <= scrollBarX + 6  && this.clickY < this.bottom) {

                if (this.oldRightScrollAmount == null) {
                    this.oldRightScrollAmount = this.rightScrollAmount;
                }
                this.rightScrollAmount = this.oldRightScrollAmount + (float) (this.clickY - mouseY) * (1.0F / scrollBarHeightPercent) * -1.0F;
                this.onScrollRightPanel();
            }
        } else {
            // Cleared once no press is held, so the next drag captures a fresh starting offset.
            this.oldRightScrollAmount = null;
        }

    }

    /**
     * Same scrollbar logic as the right pane, placed at the right edge of the left column and
     * sized from 20 px per page.
     */
    protected void drawLeftPanelScrollBar(int mouseX, int mouseY) {

        float totalPagesListHeight = (float) this.getTotalLeftPanelHeight();

        float scrollBarHeightPercent = this.leftScrollRegionHeight / totalPagesListHeight;
        if (scrollBarHeightPercent > 1.0F) {
            return;
        }
        GL11.glDisable(GL_TEXTURE_2D);

        int scrollBarX = this.leftWidth - 6;
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * (float) this.leftScrollRegionHeight);

        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }

        float scrollPercent = this.leftScrollAmount / (totalPagesListHeight - (float) this.leftScrollRegionHeight);


        int scrollBarY = (int) (this.top + ((float) (this.leftScrollRegionHeight - scrollBarHeightPx) * scrollPercent));

        Tessellator t = Tessellator.instance;

        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, this.top, 6, this.leftScrollRegionHeight);

        t.setColorRGBA_I(8421504, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);

        t.setColorRGBA_I(12632256, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);

        t.draw();

        GL11.glEnable(GL_TEXTURE_2D);

        if (this.clickX != null && this.clickY != null) {

            if (this.clickX >= scrollBarX  && this.clickY >= this.top  && this.clickX <= scrollBarX + 6  && this.clickY < this.bottom) {

                if (this.oldLeftScrollAmount == null) {
                    this.oldLeftScrollAmount = this.leftScrollAmount;
                }
                this.leftScrollAmount = this.oldLeftScrollAmount + (float) (this.clickY - mouseY) * (1.0F / scrollBarHeightPercent) * -1.0F;
                this.onScrollLeftPanel();
            }
        } else {
            this.oldLeftScrollAmount = null;
        }
    }


    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        int left = this.leftWidth + SEPARATOR_WIDTH + PADDING;

        // The right pane is hit-tested with inclusive bounds; the loop stops at the first match,
        // so the pixel shared by two stacked components goes to the upper one. The component gets
        // the pane's origin and coordinates relative to its own top-left corner.
        if (mx >= this.leftWidth + SEPARATOR_WIDTH && my >= this.top && my <= this.bottom) {
            int componentY = this.top - (int) this.rightScrollAmount;

            for (PageComponent component : this.selectedPage.getComponents()) {
                if (mx >= left && mx <= left + this.pageWidth - PADDING  && my >= componentY  && my <= componentY + component.getHeight()) {
                    component.onMouseClick(buttonNum, left, componentY, this.pageWidth - PADDING, mx - left, my - componentY);
                    this.clickedComponent = component;
                    this.clickedComponentY = componentY;
                    break;
                }
                componentY += component.getHeight();
            }
        } else if (mx >= 0 && mx <= this.leftWidth && my >= this.top && my <= this.bottom) {

            int pagesListHeight = this.getTotalLeftPanelHeight();
            int pagesListY = this.top - (int) this.leftScrollAmount;

            if (pagesListHeight < this.bottom - this.top) {
                pagesListY = this.top + (this.bottom - this.top - pagesListHeight) / 2;
            }

            for (Page page : this.pageRegistry.getPages()) {
                if (mx >= 0 && mx <= this.leftWidth && my >= pagesListY && my <= pagesListY + PAGE_BUTTON_HEIGHT) {
                    // Choosing a page resets the right scroll offset and re-initialises that
                    // page's components, even when it was already selected.
                    this.rightScrollAmount = 0;
                    this.selectedPage = page;
                    this.selectedPage.initComponents(this.mc);
                    this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                    this.mc.texturePackList.refreshIfReady();
                    break;
                }
                pagesListY += PAGE_BUTTON_HEIGHT;
            }
        }

        // Recorded for every press, including presses on buttons and outside both panes, since the
        // scrollbars test this position themselves.
        this.clickX = mx;
        this.clickY = my;
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);

        int left = this.leftWidth + SEPARATOR_WIDTH + PADDING;

        // A negative button number is handled as a mouse move and forwarded as onMouseMove without
        // ending the interaction; a real release is delivered once and then clears
        // clickedComponent. Moves whose y lies outside the scroll band are not delivered.
        if (this.clickedComponent != null) {
            if (buttonNum >= 0) {
                this.clickedComponent.onMouseRelease(buttonNum, left, this.clickedComponentY, this.pageWidth - PADDING, mx - left, my - this.clickedComponentY);
                this.clickedComponent = null;
            } else if (my >= this.top && my <= this.bottom) {
                this.clickedComponent.onMouseMove(left, this.clickedComponentY, this.pageWidth - PADDING, mx - left, my - this.clickedComponentY);
            }
        }

        // Only a real release ends the press, which stops any scrollbar drag.
        if (buttonNum >= 0) {
            this.clickX = null;
            this.clickY = null;
        }
    }

    @Override
    public void renderBackground() {
        super.renderBackground();

        // Without a world, the background texture is tiled over the whole scroll band shifted by
        // the right offset, then over the left column shifted by the left offset, so each pane's
        // backdrop moves with its content; texture coordinates are pixels / 32. With a world,
        // translucent dark bars mark the header, footer and separator instead.
        if (this.mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(2105376);

            tessellator.addVertexWithUV(0.0D, this.bottom, 0.0D, 0.0D, (float) (this.bottom + (int) this.rightScrollAmount) / scale);
            tessellator.addVertexWithUV(this.width, this.bottom, 0.0D, (float) this.width / scale, (float) (this.bottom + (int) this.rightScrollAmount) / scale);
            tessellator.addVertexWithUV(this.width, this.top, 0.0D, (float) this.width / scale, (float) (this.top + (int) this.rightScrollAmount) / scale);
            tessellator.addVertexWithUV(0.0D, this.top, 0.0D, 0.0D, (float) (this.top + (int) this.rightScrollAmount) / scale);

            tessellator.addVertexWithUV(0.0D, this.bottom, 0.0D, 0.0D, (float) (this.bottom + (int) this.leftScrollAmount) / scale);
            tessellator.addVertexWithUV(this.leftWidth, this.bottom, 0.0D, (float) this.leftWidth / scale, (float) (this.bottom + (int) this.leftScrollAmount) / scale);
            tessellator.addVertexWithUV(this.leftWidth, this.top, 0.0D, (float) this.leftWidth / scale, (float) (this.top + (int) this.leftScrollAmount) / scale);
            tessellator.addVertexWithUV(0.0D, this.top, 0.0D, 0.0D, (float) (this.top + (int) this.leftScrollAmount) / scale);
            tessellator.draw();
        } else {
            this.drawRect(0, 0, this.width, this.top, 0x5F000000);
            this.drawRect(0, this.bottom, this.width, this.height, 0x5F000000);
            this.drawRect(this.leftWidth, this.top, this.leftWidth + SEPARATOR_WIDTH, this.bottom, 0x5F000000);
        }
    }

    /**
     * Paints the unshifted background texture over a rectangle, using pixel / 32 texture
     * coordinates that line up with the screen grid; it covers the header, footer and separator.
     * When a world is loaded it draws nothing.
     */
    private void overlayBackground(int minX, int maxX, int minY, int maxY) {
        if (this.mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(4210752);
            tessellator.addVertexWithUV(minX, maxY, 0.0D, (float) minX / scale, (float) maxY / scale);
            tessellator.addVertexWithUV(maxX, maxY, 0.0D, (float) maxX / scale, (float) maxY / scale);
            tessellator.setColorOpaque_I(4210752);
            tessellator.addVertexWithUV(maxX, minY, 0.0D, (float) maxX / scale, (float) minY / scale);
            tessellator.addVertexWithUV(minX, minY, 0.0D, (float) minX / scale, (float) minY / scale);
            tessellator.draw();
        }
    }
}
