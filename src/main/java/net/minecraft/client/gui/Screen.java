/*
 * Base class for GUI screens: it keeps a list of buttons and turns the LWJGL mouse and keyboard
 * queues, or controller buttons, into mouseClicked, mouseReleased and keyPressed calls. Button
 * presses go to the button's listener or the overridable buttonClicked. opened must run before
 * use, since it sets the font and size and rebuilds the buttons through init. The button taken by
 * the last accepted left click is held in clickedButton so the matching release reaches it.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.util.debug.DebugRender;
import net.minecraft.core.sound.SoundCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class Screen extends Gui {
    @NotNull
    public final Minecraft mc;
    public int width;
    public int height;
    public List<ButtonElement> buttons;
    public boolean passEvents;
    public FontRenderer fontRenderer;
    protected ButtonElement clickedButton;
    /**
     * Screen shown on Backspace; may be null, which is then passed on to displayScreen.
     */
    final Screen parentScreen;
    private CursorShape desiredCursor;

    public Screen() {
        this(null);
    }

    public Screen(@Nullable Screen parent) {
        this.mc = Minecraft.getMinecraft();
        this.desiredCursor = CursorShape.ARROW;
        this.buttons = new ArrayList<>();
        this.passEvents = false;
        this.clickedButton = null;
        parentScreen = parent;
    }

    public Screen getParentScreen() {
        return this.parentScreen;
    }

    public final CursorShape getDesiredCursor() {
        return desiredCursor;
    }

    public final void setDesiredCursor(CursorShape desiredCursor) {
        this.desiredCursor = desiredCursor;
    }

    /**
     * Returns its argument so a subclass can add a button and keep a reference in one expression.
     */
    public <E extends ButtonElement> E add(E button) {
        this.buttons.add(button);
        return button;
    }

    /**
     * Buttons draw in list order, so later ones paint over earlier ones.
     */
    public void render(int mx, int my, float partialTick) {
        for(int i = 0; i < this.buttons.size(); ++i) {
            ButtonElement button = this.buttons.get(i);
            button.drawButton(this.mc, mx, my);
        }

    }

    /**
     * Keyboard.KEY_BACK is Backspace in LWJGL; the text-entry screens skip this call for it so the
     * key edits text instead of leaving.
     */
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        if (eventKey == Keyboard.KEY_BACK) {
            this.mc.displayScreen(this.parentScreen);
        }

        if (eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(null);
        }

    }

    /**
     * Only button 0 is handled, and at most one button takes it: the first that accepts the click
     * and has playSound set. A button that accepts but has playSound false is neither recorded nor
     * dispatched, and later buttons are still tried.
     */
    public void mouseClicked(int mx, int my, int buttonNum) {
        if (buttonNum == 0) {
            for (ButtonElement button : this.buttons) {
                if (button.mouseClicked(this.mc, mx, my) && button.playSound) {
                    this.clickedButton = button;
                    this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                    // A listener, when set, replaces the buttonClicked callback rather than adding
                    // to it.
                    if (button.listener != null) {
                        button.listener.listen(button);
                    } else {
                        buttonClicked(button);
                    }

                    return;
                }
            }
        }

    }

    /**
     * buttonReleased runs before the button's own mouseReleased, and clearing clickedButton makes
     * one press yield one release.
     */
    public void mouseReleased(int mx, int my, int buttonNum) {
        if (this.clickedButton != null && buttonNum == 0) {
            buttonReleased(this.clickedButton);
            this.clickedButton.mouseReleased(mx, my);
            this.clickedButton = null;
        }
    }
    protected void buttonClicked(ButtonElement button) {
    }

    protected void buttonReleased(ButtonElement button) {
    }

    public void opened(int width, int height) {
        this.fontRenderer = this.mc.font;
        this.width = width;
        this.height = height;
        // Clearing before init lets init rebuild the buttons without duplicates each time opened
        // runs.
        this.buttons.clear();
        this.init();
    }

    public void init() {
    }

    public void updateEvents() {
        // Coordinates are computed before the queue is read and again for each mouse event in
        // this batch. Y is flipped to a top-down origin: event Y 0 maps to height - 1.
        int mouseX = (Mouse.getEventX() * this.width / this.mc.resolution.getWidthScreenCoords());
        int mouseY = this.height - (Mouse.getEventY() * this.height / this.mc.resolution.getHeightScreenCoords()) - 1;

        // Mouse.next() is evaluated first, so while input is CONTROLLER one queued event is taken
        // and dropped before the loop stops; controller clicks come through
        // guiSpecificControllerInput instead.
        while (Mouse.next() && this.mc.inputType != InputType.CONTROLLER) {
            mouseX = (Mouse.getEventX() * this.width / this.mc.resolution.getWidthScreenCoords());
            mouseY = this.height - (Mouse.getEventY() * this.height / this.mc.resolution.getHeightScreenCoords()) - 1;
            if (Mouse.getEventButtonState()) {
                this.mouseClicked(mouseX, mouseY, Mouse.getEventButton());
            } else {
                this.mouseReleased(mouseX, mouseY, Mouse.getEventButton());
            }
        }

        while (Keyboard.next()) {
            // A key-down is skipped here only when frame times are shown and
            // DebugRender.keyPressed claims it. Key-up events pass this test but reach keyPressed
            // only through the character branch below.
            if (!Keyboard.getEventKeyState() || !mc.gameSettings.showFrameTimes.value || !DebugRender.keyPressed(Keyboard.getEventKey())) {
                int eventKey = Keyboard.getEventKey();
                char eventChar = Keyboard.getEventCharacter();

                // Key code 0 with a defined character is forwarded at once, and the return leaves
                // any further keyboard events queued for the next call.
                if (eventKey == 0 && Character.isDefined(eventChar)) {
                    this.keyPressed(eventChar, eventKey, mouseX, mouseY);
                    return;
                }

                if (Keyboard.getEventKeyState()) {
                    if (eventKey == Keyboard.KEY_F11) {
                        this.mc.gameWindow.toggleFullscreen();
                        return;
                    }

                    // The console opens only from a non-console screen, in developer mode, and
                    // while repeat events are off, so screens that enable repeat for text fields
                    // can't open it.
                    if (!(this instanceof ScreenConsole) && eventKey == this.mc.gameSettings.keyShowConsole.getKeyCode() && this.mc.gameSettings.developerMode.value &&
                            !Keyboard.areRepeatEventsEnabled()) {
                        this.mc.displayScreen(new ScreenConsole(this));
                        return;
                    }

                    this.keyPressed(eventChar, eventKey, mouseX, mouseY);
                }
            }
        }
    }

    public void tick() {
    }

    public void removed() {
    }

    public void renderBackground() {
        // With a world loaded, a flat overlay in the configured colour is drawn, with the same
        // colour at top and bottom; otherwise the tiled texture.
        if (this.mc.currentWorld != null) {
            int color = this.mc.gameSettings.guiBackgroundColor.value.getARGB();
            drawGradientRect(0, 0, this.width, this.height, color, color);
        } else {
            this.renderTexturedBackground();
        }

    }

    public void renderTexturedBackground() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        Tessellator tessellator = Tessellator.instance;
        mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // UVs are the screen size over 32, so the texture repeats every 32 units: a 320-wide
        // screen shows it 10 times across.
        float tileSize = 32.0F;
        tessellator.startDrawingQuads();
        tessellator.setColorOpaque_I(4210752);
        tessellator.addVertexWithUV(0.0D, this.height, 0.0D, 0.0D, this.height / tileSize);
        tessellator.addVertexWithUV(this.width, this.height, 0.0D, this.width / tileSize, this.height / tileSize);
        tessellator.addVertexWithUV(this.width, 0.0D, 0.0D, this.width / tileSize, 0.0D);
        tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        tessellator.draw();
    }

    public void drawControllerCursor() {
        if (mc.controllerInput.hideCursor) return;

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor3d(1.0, 1.0, 1.0);

        // The 16 by 16 image is offset by 8 so it centres on the controller cursor.
        drawGuiTexture(mc.textureManager, (int) (mc.controllerInput.cursorX - 8), (int) (mc.controllerInput.cursorY - 8), 16, 16, "/assets/minecraft/textures/gui/controller/cursor.png");

        GL11.glDisable(GL11.GL_BLEND);
    }

    public void controllerInput(ControllerInput controller) {
        // Screen-specific handling runs before the click and back sounds play.
        guiSpecificControllerInput(controller);
        playControllerButtonSound(controller);
    }

    public void playControllerButtonSound(ControllerInput controller) {
        if (controller.buttonA.pressedThisFrame() || controller.buttonX.pressedThisFrame() || controller.buttonY.pressedThisFrame()) {
            mc.sndManager.playSound("ui.ui_click", SoundCategory.GUI_SOUNDS, 1f, 1f);
        }

        if (controller.buttonB.pressedThisFrame()) {
            mc.sndManager.playSound("ui.ui_back", SoundCategory.GUI_SOUNDS, 1f, 1f);
        }
    }

    public void guiSpecificControllerInput(ControllerInput controller) {
        // Sent every frame with button -1; the base mouseReleased ignores it, as it acts only on
        // button 0, but overrides still receive it.
        mouseReleased((int) controller.cursorX, (int) controller.cursorY, -1);
        if (controller.buttonB.pressedThisFrame()) {
            // B and Start arrive as Backspace and Escape, with the mouse position given as -1, -1.
            keyPressed((char) 0, Keyboard.KEY_BACK, -1, -1);
        }

        if (controller.buttonStart.pressedThisFrame()) {
            keyPressed((char) 0, Keyboard.KEY_ESCAPE, -1, -1);
        }

        // A acts as mouse button 0, Y as 1 and X as 10; of these, only A reaches buttons through
        // the base mouseClicked.
        if (controller.buttonA.pressedThisFrame()) {
            mouseClicked((int) controller.cursorX, (int) controller.cursorY, 0);
        }

        if (controller.buttonA.releasedThisFrame()) {
            mouseReleased((int) controller.cursorX, (int) controller.cursorY, 0);
        }

        if (controller.buttonY.pressedThisFrame()) {
            mouseClicked((int) controller.cursorX, (int) controller.cursorY, 1);
        }

        if (controller.buttonY.releasedThisFrame()) {
            mouseReleased((int) controller.cursorX, (int) controller.cursorY, 1);
        }

        if (controller.buttonX.pressedThisFrame()) {
            mouseClicked((int) controller.cursorX, (int) controller.cursorY, 10);
        }
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void selectNextField() {
    }

    public void updateFont() {
        this.fontRenderer = this.mc.font;
    }
}
