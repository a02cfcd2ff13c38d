/*
 * Shows a two-pane settings screen: a scrollable column of page entries on the left and the
 * selected page's components stacked on the right, with a title and a done button. Ticks, keys and
 * clicks flow from the screen into the selected page's components; clicking a page entry closes
 * the current components and builds the new page's. Each pane has its own scroll offset, clamped
 * to its content height and moved by the wheel, the controller stick or a scrollbar drag. A drag
 * relies on the press position that mouseClicked saves and mouseReleased clears. Static fields let
 * a key binding component put the screen into a capture mode where the next key or mouse button is
 * bound, and let other code queue a renderer reload that runs when leaving the screen or switching
 * pages.
 */
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ScreenOptions extends Screen {
    private static final int TOP_SPACING = 24;
    private static final int BUTTON_SPACING = 4;
    private static final int SEPARATOR_WIDTH = 8;

    private static final int PADDING = 8;
    private static final int PAGE_BUTTON_HEIGHT = 20;

    /**
     * Pixels each pane's content is shifted up by; the onScroll methods keep it within 0 to
     * content height minus region height.
     */
    private float optionsScrollAmount = 0;
    private float pagesListScrollAmount = 0;
    private int top;
    private int bottom;
    private int optionsScrollRegionHeight;
    private int pagesListScrollRegionHeight;
    private int pageWidth;
    private int pagesListWidth;

    private ItemElement renderItem = null;

    private boolean doOptionsScroll = true;
    private boolean doPagesListScroll = true;

    /**
     * Scroll offset captured when a scrollbar drag starts; it is null while no press is held, so a
     * drag is measured from the offset at press time and does not build up frame by frame.
     */
    private Float oldOptionsScrollAmount;
    private Float oldPagesListScrollAmount;
    /**
     * Position of the last press, set by mouseClicked and cleared by mouseReleased; the scrollbar
     * methods treat a non-null value inside a bar as an active drag.
     */
    private Integer clickX;
    private Integer clickY;

    private OptionsPage selectedPage;
    /**
     * Component that got the last press, kept so the matching release and moves reach it even
     * after the pointer leaves its bounds; clickedComponentY is its top edge at press time.
     */
    private OptionsComponent clickedComponent;
    private int clickedComponentY;

    /**
     * Shared capture state: when both fields are set, the next key or mouse button is bound to
     * this binding and the component is refreshed, while the screen dims and ignores the pointer.
     */
    public static KeyBinding pickingKeyBinding = null;
    public static KeyBindingComponent pickingKeyBindingComponent = null;
    /**
     * Set elsewhere to request a renderer refresh; reloadIfReady consumes it, and each new options
     * screen resets it.
     */
    public static boolean queueReload = false;

    public ScreenOptions(Screen parentScreen) {
        this(parentScreen, OptionsPages.GENERAL);
    }

    public ScreenOptions(Screen parentScreen, OptionsPage selectedPage) {
        super(parentScreen);

        this.selectedPage = selectedPage;

        // Clears any request left from an earlier screen, so only changes made while this one is
        // open trigger a reload.
        queueReload = false;
    }

    @Override
    public void init() {
        super.init();
        buttons.add(new ButtonElement(0, width / 2 - 100, height - 24,
            200, 20, I18n.getInstance().translateKey("gui.options.button.done")));

        // Both scroll regions run from below the title to above the done button and share the same
        // height.
        top = 24;
        bottom = height - 28;
        optionsScrollRegionHeight = bottom - top;
        pagesListScrollRegionHeight = bottom - top;

        renderItem = new ItemElement(mc);

        // Components are built each time the screen opens, so the page starts from the current
        // settings.
        this.selectedPage.initComponents(mc);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // In capture mode every key is consumed here: Escape cancels without binding, any other
        // key is bound as a keyboard key, and neither reaches the components or closes the screen.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            if (eventKey == Keyboard.KEY_ESCAPE) {
                pickingKeyBinding = null;
                pickingKeyBindingComponent = null;
                return;
            }

            pickingKeyBinding.bind(InputDevice.keyboard, eventKey);
            pickingKeyBindingComponent.update();

            pickingKeyBinding = null;
            pickingKeyBindingComponent = null;
            return;
        }

        // Escape applies any pending texture pack refresh and renderer reload before returning to
        // the parent screen.
        if (eventKey == Keyboard.KEY_ESCAPE) {
            mc.texturePackList.refreshIfReady();
            reloadIfReady();

            mc.displayScreen(this.getParentScreen());
        } else {
            for (OptionsComponent component : this.selectedPage.getComponents()) {
                component.onKeyPress(eventKey, eventCharacter);
            }
        }
    }

    /**
     * Stacks components downward from y, each by its own height, and passes the mouse relative to
     * the component's top-left corner so each one can hit-test locally; callers pass -1, -1 to
     * suppress hover.
     */
    private void drawPageItems(int x, int y, int width, int mouseX, int mouseY) {
        int y2 = y;

        for (OptionsComponent component : this.selectedPage.getComponents()) {
            component.render(x, y2, width, mouseX - x, mouseY - y2);

            y2 += component.getHeight();
        }
    }

    /**
     * Draws one fixed-height row per registered page, showing its icon and translated name; the
     * hover color overrides the selected color, which overrides the default.
     */
    private void drawPagesListItems(int x, int y, int width, int mouseX, int mouseY) {
        int y2 = y;

        for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
            String translated = I18n.getInstance().translateKey(page.getTranslationKey());

            int textColor = -8421505;
            if (page == this.selectedPage) {
                textColor = -1;
            }
            if (mouseX >= x && mouseX < x + width && mouseY >= y2 && mouseY < y2 + PAGE_BUTTON_HEIGHT) {
                textColor = -96;
            }

            // Within the 20 pixel row the icon sits 1 pixel down and the text 6 pixels down, 19
            // pixels right of the icon's left edge.
            this.renderItem.render(page.getIcon(), x, y2 + 10 - 9);
            this.drawStringShadow(fontRenderer, translated, x + 19, y2 + 10 - 4, textColor);
            y2 += PAGE_BUTTON_HEIGHT;
        }
    }

    @Override
    public void tick() {
        // Only the selected page's components tick; a page's components are closed when it is
        // left.
        for (OptionsComponent component : this.selectedPage.getComponents()) {
            component.tick();
        }
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        super.buttonClicked(button);

        // Id 0 is the done button created in init.
        if (button.id == 0) {
            mc.displayScreen(this.getParentScreen());

            mc.texturePackList.refreshIfReady();
            reloadIfReady();
        }
    }

    @Override
    public void removed() {
        // The components are closed before saveOptions runs, so the save sees whatever state they
        // leave behind.
        for (OptionsComponent component : this.selectedPage.getComponents()) {
            component.onClose();
        }

        super.removed();

        mc.gameSettings.saveOptions();
        mc.texturePackList.refreshIfReady();
        reloadIfReady();
    }

    /**
     * Adds a raw delta, then clamps; a zero delta returns early, so clamping here only runs when
     * something moved.
     */
    private void scrollOptions(float amount) {
        if (amount == 0) {
            return;
        }

        optionsScrollAmount += amount;

        onScrollOptions();
    }

    /**
     * Clamps the offset to 0 through content minus region; content shorter than the region pins it
     * at 0. Example: region 200 and content 800 keep the offset within 0..600, so 650 becomes 600
     * and -5 becomes 0.
     */
    private void onScrollOptions() {
        int totalPageHeight = getTotalPageHeight();
        if (optionsScrollAmount < 0 || optionsScrollRegionHeight > totalPageHeight) {
            optionsScrollAmount = 0;
        } else if (optionsScrollAmount > totalPageHeight - optionsScrollRegionHeight) {
            optionsScrollAmount = totalPageHeight - optionsScrollRegionHeight;
        }
    }

    private void scrollPagesList(float amount) {
        if (amount == 0) {
            return;
        }

        pagesListScrollAmount += amount;

        onScrollPagesList();
    }

    /**
     * Same clamping as onScrollOptions, applied to the page list's offset and height.
     */
    private void onScrollPagesList() {
        int totalPagesListHeight = getTotalPagesListHeight();
        if (pagesListScrollAmount < 0 || pagesListScrollRegionHeight > totalPagesListHeight) {
            pagesListScrollAmount = 0;
        } else if (pagesListScrollAmount > totalPagesListHeight - pagesListScrollRegionHeight) {
            pagesListScrollAmount = totalPagesListHeight - pagesListScrollRegionHeight;
        }
    }

    private int getTotalPageHeight() {
        int totalPageHeight = 0;

        for (OptionsComponent component : this.selectedPage.getComponents()) {
            totalPageHeight += component.getHeight();
        }

        return totalPageHeight;
    }

    private int getTotalPagesListHeight() {
        // Every page row is PAGE_BUTTON_HEIGHT tall, so five pages give 100 pixels.
        return PAGE_BUTTON_HEIGHT * OptionsPageRegistry.getInstance().getPages().size();
    }

    @Override
    public void render(int mx, int my, float renderPartialTicks) {
        // While a binding is being captured, the pointer is moved off-screen so nothing shows
        // hover, and no scrolling happens.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            mx = -1;
            my = -1;
        } else if (doOptionsScroll && mx > pagesListWidth + SEPARATOR_WIDTH + PADDING && mx < width) {
            if (!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                scrollOptions(Mouse.getDWheel() / -0.05F);
            } else {
                scrollOptions(Mouse.getDWheel() / -0.01F);
            }

            // Clamps again even when the wheel did not move, because scrollOptions skips clamping
            // on zero input and the content height can change between frames.
            onScrollOptions();
        } else if (doPagesListScroll && mx >= 0 && mx <= pagesListWidth) {
            if (!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                scrollPagesList(Mouse.getDWheel() / -0.05F);
            } else {
                scrollPagesList(Mouse.getDWheel() / -0.01F);
            }

            onScrollPagesList();
        }

        if (pickingKeyBinding == null && pickingKeyBindingComponent == null) {
            // With a controller present, the right stick's vertical axis scrolls whichever pane
            // the virtual cursor is over; an axis value of 0.5 becomes 2.5 pixels per frame.
            if (mc.controllerInput != null) {
                int xc = (int) mc.controllerInput.cursorX;

                if (doOptionsScroll && xc > pagesListWidth + SEPARATOR_WIDTH + PADDING && xc < width) {
                    scrollOptions(mc.controllerInput.joyRight.getY() / 0.2F);

                    onScrollOptions();
                } else if (doPagesListScroll && xc >= 0 && xc <= pagesListWidth) {
                    scrollPagesList(mc.controllerInput.joyRight.getY() / 0.2F);

                    onScrollPagesList();
                }
            }
        }

        // Layout is recomputed every frame: the page list takes a quarter of the width, and the
        // options pane takes the rest after the separator and 16 pixels of margin. For a width of
        // 400 that gives 100 and 276.
        pagesListWidth = (int) (width * 0.25F);
        pageWidth = width - (pagesListWidth + SEPARATOR_WIDTH + 16);

        I18n i18n = I18n.getInstance();

        // The background is drawn first, then the header and footer strips over it, so scrolled
        // content shows only between top and bottom.
        renderBackground();
        overlayBackground(0, width, 0, top);
        overlayBackground(0, width, bottom, height);

        // Clipping to the region stops partly scrolled components from drawing over the header or
        // footer; the pointer is only passed on while it lies vertically inside the region.
        Scissor.enable(0, top, width, bottom - top);
        if (my >= top && my <= bottom) {
            drawPageItems(pagesListWidth + SEPARATOR_WIDTH + PADDING, top - (int) optionsScrollAmount, pageWidth - SEPARATOR_WIDTH, mx, my);
        } else {
            drawPageItems(pagesListWidth + SEPARATOR_WIDTH + PADDING, top - (int) optionsScrollAmount, pageWidth - SEPARATOR_WIDTH, -1, -1);
        }
        Scissor.disable();

        Scissor.enable(0, top, pagesListWidth, bottom - top);
        int pagesListHeight = getTotalPagesListHeight();
        int pagesListY = top - (int) pagesListScrollAmount;
        // A list shorter than the region is centered and ignores its scroll offset; for example,
        // 100 pixels of pages in a 200 pixel region start at top + 50. mouseClicked repeats this
        // calculation so hit-testing matches the drawing.
        if (pagesListHeight < bottom - top) {
            pagesListY = top + ((bottom - top - pagesListHeight) / 2);
        }
        if (my >= top && my <= bottom) {
            drawPagesListItems(BUTTON_SPACING, pagesListY, pagesListWidth - SEPARATOR_WIDTH, mx, my);
        } else {
            drawPagesListItems(BUTTON_SPACING, pagesListY, pagesListWidth - SEPARATOR_WIDTH, -1, -1);
        }
        Scissor.disable();

        // Without a world loaded, gradient edges are drawn below the header and above the footer,
        // fading over shadowSize pixels from opaque at the edge to transparent; the state toggled
        // before drawing is switched back afterwards.
        if (mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            GL11.glDisable(GL11.GL_DEPTH_TEST);

            int shadowSize = 4;

            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glShadeModel(GL11.GL_SMOOTH);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            tessellator.startDrawingQuads();
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV(0, top + shadowSize, 0, 0, 1);
            tessellator.addVertexWithUV(width, top + shadowSize, 0, 1, 1);
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV(width, top, 0, 1, 0);
            tessellator.addVertexWithUV(0, top, 0, 0, 0);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV(0, bottom, 0, 0, 1);
            tessellator.addVertexWithUV(width, bottom, 0, 1, 1);
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV(width, bottom - shadowSize, 0, 1, 0);
            tessellator.addVertexWithUV(0, bottom - shadowSize, 0, 0, 0);
            tessellator.draw();
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glShadeModel(GL11.GL_FLAT);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDisable(GL11.GL_BLEND);
        }

        // Without a world this draws the separator strip after the clipped content, so it covers
        // anything the panes placed there.
        overlayBackground(pagesListWidth, pagesListWidth + SEPARATOR_WIDTH, top, bottom);

        String titleLanguageKey = "gui.options.title";
        drawStringCenteredShadow(fontRenderer, i18n.translateKey(titleLanguageKey), width / 2, 5, 16777215);

        // The scrollbars are drawn after the content and before super.render, and they may change
        // the scroll offsets, so the content follows a drag on the next frame.
        drawOptionsScrollBar(mx, my);
        drawPagesListScrollBar(mx, my);
        super.render(mx, my, renderPartialTicks);

        // The capture prompt is drawn last, darkening the whole screen above the buttons and
        // naming the binding being changed.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            drawRect(0, 0, width, height, -1610612736);
            drawStringCenteredNoShadow(fontRenderer, i18n.translateKeyAndFormat("gui.options.label.picking_keybinding", i18n.translateKey(pickingKeyBinding.getId())), width / 2, height / 2 - 4, 16777215);
        }
    }

    /**
     * Draws the options scrollbar and applies dragging. The thumb height is the visible fraction
     * of the content, at least 32 pixels, and its position follows the offset's share of the
     * scrollable range. Example: region 200 and content 800 give a fraction of 0.25 and a 50 pixel
     * thumb; an offset of 300 places the thumb at top + 150 * 0.5 = top + 75.
     */
    protected void drawOptionsScrollBar(int mouseX, int mouseY) {
        float totalPageHeight = getTotalPageHeight();
        float scrollBarHeightPercent = (float) optionsScrollRegionHeight / totalPageHeight;

        // Content that fits needs no bar and no drag handling; with a positive region, zero
        // content height makes the fraction infinite and also returns here.
        if (scrollBarHeightPercent > 1) {
            return;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);

        int scrollBarX = width - 6;
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * optionsScrollRegionHeight);
        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }
        float scrollPercent = this.optionsScrollAmount / (totalPageHeight - optionsScrollRegionHeight);
        int scrollBarY = (int) (top + ((optionsScrollRegionHeight - scrollBarHeightPx) * scrollPercent));

        Tessellator t = Tessellator.instance;
        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, top, 6, optionsScrollRegionHeight);
        t.setColorRGBA_I(8421504, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
        t.setColorRGBA_I(12632256, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
        t.draw();

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // With no press held, the drag start is forgotten so the next press captures a fresh one;
        // a press outside the bar's column leaves the offset alone.
        if (this.clickX == null || this.clickY == null) {
            oldOptionsScrollAmount = null;

            return;
        } else if (this.clickX < scrollBarX || this.clickY < top || this.clickX > scrollBarX + 6 || this.clickY >= bottom) {
            return;
        }

        if (oldOptionsScrollAmount == null) {
            oldOptionsScrollAmount = this.optionsScrollAmount;
        }

        // Pointer travel is scaled by the inverse fraction so the thumb tracks the pointer: with a
        // fraction of 0.25, dragging 10 pixels down adds 40 to the offset the drag began with.
        this.optionsScrollAmount = oldOptionsScrollAmount + ((this.clickY - mouseY) * (1 / scrollBarHeightPercent) * -1);

        onScrollOptions();
    }

    /**
     * Mirrors drawOptionsScrollBar for the page list, with the bar at the right edge of the list
     * pane.
     */
    protected void drawPagesListScrollBar(int mouseX, int mouseY) {
        float totalPagesListHeight = getTotalPagesListHeight();
        float scrollBarHeightPercent = (float) pagesListScrollRegionHeight / totalPagesListHeight;

        if (scrollBarHeightPercent > 1) {
            return;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);

        int scrollBarX = pagesListWidth - 6;
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * pagesListScrollRegionHeight);
        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }
        float scrollPercent = this.pagesListScrollAmount / (totalPagesListHeight - pagesListScrollRegionHeight);
        int scrollBarY = (int) (top + ((pagesListScrollRegionHeight - scrollBarHeightPx) * scrollPercent));

        Tessellator t = Tessellator.instance;
        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, top, 6, pagesListScrollRegionHeight);
        t.setColorRGBA_I(8421504, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
        t.setColorRGBA_I(12632256, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
        t.draw();

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        if (this.clickX == null || this.clickY == null) {
            oldPagesListScrollAmount = null;

            return;
        } else if (this.clickX < scrollBarX || this.clickY < top || this.clickX > scrollBarX + 6 || this.clickY >= bottom) {
            return;
        }

        if (oldPagesListScrollAmount == null) {
            oldPagesListScrollAmount = this.pagesListScrollAmount;
        }

        this.pagesListScrollAmount = oldPagesListScrollAmount + ((this.clickY - mouseY) * (1 / scrollBarHeightPercent) * -1);

        onScrollPagesList();
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        // In capture mode a mouse press is bound as a mouse button and does not act as a click,
        // and its position is not recorded.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            pickingKeyBinding.bind(InputDevice.mouse, buttonNum);
            pickingKeyBindingComponent.update();

            pickingKeyBinding = null;
            pickingKeyBindingComponent = null;
            return;
        }

        super.mouseClicked(mx, my, buttonNum);

        int left = pagesListWidth + SEPARATOR_WIDTH + PADDING;

        // Presses right of the separator are hit-tested against the stacked components at the same
        // positions drawPageItems uses; the matching component gets the press in local coordinates
        // and is remembered for the release.
        if (mx >= pagesListWidth + SEPARATOR_WIDTH && my >= top && my <= bottom) {
            int componentY = top - (int) optionsScrollAmount;

            for (OptionsComponent component : this.selectedPage.getComponents()) {
                // Both edges are inclusive, so a point on the border between two components goes
                // to the upper one, because the loop stops at the first match.
                if (mx >= left && mx <= left + pageWidth - SEPARATOR_WIDTH && my >= componentY && my <= componentY + component.getHeight()) {
                    component.onMouseClick(buttonNum, left, componentY, pageWidth - SEPARATOR_WIDTH, mx - left, my - componentY);

                    clickedComponent = component;
                    clickedComponentY = componentY;

                    break;
                }

                componentY += component.getHeight();
            }
        } else if (mx >= 0 && mx <= pagesListWidth && my >= top && my <= bottom) {
            int pagesListHeight = getTotalPagesListHeight();
            int pagesListY = top - (int) pagesListScrollAmount;
            if (pagesListHeight < bottom - top) {
                pagesListY = top + ((bottom - top - pagesListHeight) / 2);
            }

            for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
                if (mx >= 0 && mx <= pagesListWidth && my >= pagesListY && my <= pagesListY + PAGE_BUTTON_HEIGHT) {
                    // Switching pages closes the old components, resets the options scroll to the
                    // top and builds the new page's components before anything else uses them.
                    for (OptionsComponent component : this.selectedPage.getComponents()) {
                        component.onClose();
                    }

                    optionsScrollAmount = 0;
                    selectedPage = page;
                    selectedPage.initComponents(mc);
                    this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1, 1);

                    // A page switch also applies pending texture pack and renderer reloads, so
                    // changes made on the old page take effect without leaving the screen.
                    mc.texturePackList.refreshIfReady();
                    reloadIfReady();

                    break;
                }

                pagesListY += PAGE_BUTTON_HEIGHT;
            }
        }

        // Recorded after handling so the scrollbar methods can detect a drag on the next render.
        this.clickX = mx;
        this.clickY = my;
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        // Releases are ignored during capture, so the capture state stays as it is.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            return;
        }

        super.mouseReleased(mx, my, buttonNum);

        int left = pagesListWidth + SEPARATOR_WIDTH + PADDING;

        // Moves reach the pressed component only while the pointer is within the region's
        // vertical bounds; releases always reach it. A non-negative button is a real release and
        // ends the attachment; a negative one is passed on as movement and keeps the component
        // attached.
        if (clickedComponent != null) {
            if (buttonNum >= 0) {
                clickedComponent.onMouseRelease(buttonNum, left, clickedComponentY, pageWidth - SEPARATOR_WIDTH, mx - left, my - clickedComponentY);
                clickedComponent = null;
            } else if (my >= top && my <= bottom) {
                clickedComponent.onMouseMove(left, clickedComponentY, pageWidth - SEPARATOR_WIDTH, mx - left, my - clickedComponentY);
            }
        }

        // Only real releases clear the press position, which ends any scrollbar drag.
        if (buttonNum >= 0) {
            this.clickX = null;
            this.clickY = null;
        }
    }

    /**
     * Without a world, a darkened tiled background fills the region, with texture coordinates
     * shifted by each pane's scroll so the pattern moves with the content. The list-width quad
     * uses the list offset and is drawn over the left part of the full-width quad. Dividing by 32
     * repeats the texture every 32 pixels. With a world loaded, only the header, footer and
     * separator are shaded with translucent rectangles.
     */
    @Override
    public void renderBackground() {
        super.renderBackground();

        if (mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1, 1, 1, 1);

            float scale = 32;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(2105376);
            tessellator.addVertexWithUV(0, bottom, 0, 0, (bottom + (int) optionsScrollAmount) / scale);
            tessellator.addVertexWithUV(width, bottom, 0, width / scale, (bottom + (int) optionsScrollAmount) / scale);
            tessellator.addVertexWithUV(width, top, 0, width / scale, (top + (int) optionsScrollAmount) / scale);
            tessellator.addVertexWithUV(0, top, 0, 0, (top + (int) optionsScrollAmount) / scale);
            tessellator.addVertexWithUV(0, bottom, 0, 0, (bottom + (int) pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV(pagesListWidth, bottom, 0, pagesListWidth / scale, (bottom + (int) pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV(pagesListWidth, top, 0, pagesListWidth / scale, (top + (int) pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV(0, top, 0, 0, (top + (int) pagesListScrollAmount) / scale);
            tessellator.draw();
        } else {
            drawRect(0, 0, width, top, 1593835520);
            drawRect(0, bottom, width, height, 1593835520);
            drawRect(pagesListWidth, top, pagesListWidth + SEPARATOR_WIDTH, bottom, 1593835520);
        }
    }

    /**
     * Draws the tiled background unscrolled over the given rectangle, with the same 32 pixel
     * tiling so it lines up with the rest of the screen; nothing is drawn while a world is loaded.
     */
    private void overlayBackground(int minX, int maxX, int minY, int maxY) {
        if (mc.currentWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1, 1, 1, 1);

            float scale = 32;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(4210752);
            tessellator.addVertexWithUV(minX, maxY, 0, minX / scale, maxY / scale);
            tessellator.addVertexWithUV(maxX, maxY, 0, maxX / scale, maxY / scale);
            tessellator.setColorOpaque_I(4210752);
            tessellator.addVertexWithUV(maxX, minY, 0, maxX / scale, minY / scale);
            tessellator.addVertexWithUV(minX, minY, 0, minX / scale, minY / scale);
            tessellator.draw();
        }
    }

    /**
     * Maps controller buttons onto the keyboard and mouse handlers at the virtual cursor. Start
     * acts as Escape, and A and Y press and release buttons 0 and 1. X sends only a press, as
     * button 10. B returns to the parent screen directly, without the reload calls of the Escape
     * path.
     */
    @Override
    public void guiSpecificControllerInput(ControllerInput controller) {
        if (controller.buttonStart.pressedThisFrame()) {
            this.keyPressed('\0', Keyboard.KEY_ESCAPE, -1, -1);
        }
        if (controller.buttonA.pressedThisFrame()) {
            this.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 0);
        }
        if (controller.buttonA.releasedThisFrame()) {
            this.mouseReleased((int) controller.cursorX, (int) controller.cursorY, 0);
        }
        if (controller.buttonY.pressedThisFrame()) {
            this.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 1);
        }
        if (controller.buttonY.releasedThisFrame()) {
            this.mouseReleased((int) controller.cursorX, (int) controller.cursorY, 1);
        }
        if (controller.buttonX.pressedThisFrame()) {
            this.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 10);
        }
        if (controller.buttonB.pressedThisFrame()) {
            this.mc.displayScreen(this.getParentScreen());
        }
    }

    /**
     * Runs the queued renderer refresh at most once per request and clears the flag, so later
     * calls do nothing until something sets it again.
     */
    private void reloadIfReady() {
        if (queueReload) {
            mc.renderGlobal.allChanged();

            queueReload = false;
        }
    }
}
