/*
 * Chat input screen that keeps the typed text in message, which a TextFieldEditor edits through
 * the getText/setText pair, and sends it as a chat message on Return. init builds an emote picker
 * and a command suggestions element. When the on-screen keyboard setting is on or a controller is
 * in use, init hands input to a ScreenKeyboard, and tick closes this screen whenever the current
 * screen is not a ScreenKeyboard. Up and Down either cycle suggestions or step through the
 * player's message history, saving the unsent text first. Each handler catches and logs any
 * exception instead of letting it escape.
 */
package net.minecraft.client.gui.chat;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.input.InputType;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.slf4j.Logger;

public class ScreenChat extends Screen implements ITextField {
    protected static final Logger LOGGER = LogUtils.getLogger();
    public String message;
    /**
     * Steps back in messageHistory that the text currently shows: 0 is the user's own unsent text,
     * k is the k-th newest entry (see getMessage).
     */
    private int currentIndex = 0;
    /**
     * Unsent text saved when first stepping back from index 0, and restored when stepping forward
     * to 0 again.
     */
    private String originalMessage;
    /**
     * Counts ticks; render uses it to blink the cursor.
     */
    private int updateCounter;
    private final TextFieldEditor editor;
    protected GuiElementChatEmotePicker emotePicker;
    protected boolean showEmotePicker = false;
    private GuiElementChatSuggestions suggestionsElement;

    public ScreenChat() {
        this("");
    }

    public ScreenChat(String initialMessage) {
        this.message = initialMessage;
        this.updateCounter = 0;
        this.editor = new TextFieldEditor(this);
        // 10000 is far beyond the 256-character maxLength, so it lies past the end of any text the
        // field holds; the same value places the cursor after the last character after each
        // history step.
        this.editor.setCursor(10000);
    }

    @Override
    public void init() {
        Keyboard.enableRepeatEvents(true);
        try {
            // Rows of emotes at five per row, rounded up and capped at four: 7 emotes give
            // ceil(1.4) = 2 rows, while 23 give ceil(4.6) = 5, clamped to 4.
            int emotePickerYCells = (int) MathHelper.clamp(
                    Math.ceil(ChatEmotes.getEmotes().size() / 5.0D),
                    0.0D, // min
                    4.0D  // max
            );
            this.emotePicker = new GuiElementChatEmotePicker(this.mc, this, 5, emotePickerYCells);
            this.showEmotePicker = false;

            // Use a lambda to provide default positioning based on whether parameter suggestions are active.
            this.suggestionsElement = new GuiElementChatSuggestions(
                    this.mc, this.editor, this,
                    (parent, child, minecraft, followParameters) -> 16 +
                            (followParameters ? this.suggestionsElement.getDefaultParameterPosition() - 1 : 0),
                    (parent, child, minecraft, followParameters) ->
                            minecraft.resolution.getScaledHeightScreenCoords() - 14,
                    ComponentAnchor.BOTTOM_LEFT
            );
            // Suggestions only apply to commands, so they stay hidden unless the text starts with
            // a slash; a message that already starts with one gets its list at once.
            if (!this.getText().startsWith("/")) {
                this.suggestionsElement.hidden = true;
            } else {
                this.suggestionsElement.updateSuggestions();
            }

            // If the global setting 'forceOnscreenKeyboard' is enabled or a controller is used, open a new keyboard screen.
            if (this.mc.gameSettings.forceOnscreenKeyboard.value || this.mc.inputType == InputType.CONTROLLER) {
                // The first callback sends the message, the second passes each typed character and
                // key to the suggestions, and the third refreshes them; the latter two re-derive
                // hidden from the slash prefix first.
                this.suggestionsElement.hidden = true;
                this.mc.displayScreen(new ScreenKeyboard(this, this.editor,
                        workingString -> sendMessage(),
                        (c, k, workingString) -> {
                            this.suggestionsElement.hidden = !this.getText().startsWith("/");
                            this.suggestionsElement.keyTyped(c, k);
                        }, s -> {
                    this.suggestionsElement.hidden = !this.getText().startsWith("/");
                    this.suggestionsElement.updateSuggestions();
                }));
            }
        } catch (Exception e) {
            LOGGER.error("Exception while attempting to initialize chat screen!", e);
        }
    }

    @Override
    public void removed() {
        Keyboard.enableRepeatEvents(false);
        // Resets the HUD chat scroll to 0, undoing any wheel scrolling done in tick.
        this.mc.hudIngame.chatScroll = 0;
    }

    @Override
    public void tick() {
        if (this.mc.gameSettings.forceOnscreenKeyboard.value || this.mc.inputType == InputType.CONTROLLER) {
            // In keyboard or controller mode, if this screen is ticked while the current screen is
            // not a ScreenKeyboard, the screen is closed.
            if (!(this.mc.currentScreen instanceof ScreenKeyboard)) {
                this.mc.displayScreen(null);
                return;
            }
        }
        ++this.updateCounter;
        try {
            // getDWheel reports wheel movement since its last call, so it is read once here and
            // the same value is passed to the suggestions.
            int dWheel = Mouse.getDWheel();
            if (dWheel != 0) {
                if (this.showEmotePicker) {
                    // The picker scrolls by roughly ten times the wheel delta in the opposite
                    // direction, so a delta of 120 gives about -1200.
                    this.emotePicker.scrollOffset((int) (-dWheel / 0.1F));
                } else {
                    this.mc.hudIngame.chatScroll += dWheel;
                }
            }
            if (this.suggestionsElement != null) {
                // Visibility follows the text on every tick, so typing or deleting the leading
                // slash shows or hides the suggestions.
                this.suggestionsElement.hidden = !this.getText().startsWith("/");
                this.suggestionsElement.updateScreen(dWheel);
            }
        } catch (Exception e) {
            LOGGER.error("Exception while attempting to tick chat!", e);
        }
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        try {
            boolean handled = false;
            // Up goes to the suggestions when one is selected (command index not -1); only
            // otherwise does it walk back through the sent-message history.
            if (eventKey == Keyboard.KEY_UP) {
                if (this.suggestionsElement != null && this.suggestionsElement.getCommandIndex() != -1) {
                    this.suggestionsElement.cycleThroughSuggestions(-1);
                    handled = true;
                }
                if (!handled && !this.mc.thePlayer.messageHistory.isEmpty()) {
                    if (this.currentIndex == 0) this.originalMessage = this.getText(); // Save the user's unsent message

                    // Stops at the oldest entry: with 3 history entries, currentIndex goes 1, 2,
                    // 3, and further presses leave it at 3.
                    if (this.currentIndex < this.mc.thePlayer.messageHistory.size()) {
                        this.currentIndex++; // Move one step back in message history
                        this.setText(this.getMessage(currentIndex));
                        this.editor.setCursor(10000);
                    }
                    this.editor.setCursor(10000);
                    if (this.suggestionsElement != null) this.suggestionsElement.updateSuggestions();
                    handled = true;
                }
            }
            // Down mirrors Up: it cycles suggestions forward, or steps toward newer history and
            // restores originalMessage on reaching index 0.
            if (eventKey == Keyboard.KEY_DOWN) {
                if (this.suggestionsElement != null && this.suggestionsElement.getCommandIndex() != -1) {
                    this.suggestionsElement.cycleThroughSuggestions();
                    handled = true;
                }
                if (!handled && this.currentIndex > 0) {
                    if (this.currentIndex - 1 == 0) {
                        this.currentIndex--; // Move to the latest message (yet to be sent)
                        this.setText(this.originalMessage);
                        this.editor.setCursor(10000);
                    } else {
                        this.currentIndex--; // Move forward in message history
                        this.setText(this.getMessage(currentIndex));
                        this.editor.setCursor(10000);
                    }
                    this.editor.setCursor(10000);
                    if (this.suggestionsElement != null) this.suggestionsElement.updateSuggestions();
                    handled = true;
                }
            }
            // Escape does not close ScreenSleepMP here; that subclass reacts to Escape itself
            // after this method returns.
            if (eventKey == Keyboard.KEY_ESCAPE && !(this instanceof ScreenSleepMP)) {
                this.mc.displayScreen(null);
                handled = true;
            }
            // Sends the trimmed text only when it is not blank, but closes the screen either way.
            if (eventKey == Keyboard.KEY_RETURN) {
                String s = this.message.trim();
                if (s.length() > 0) {
                    String text = this.message.trim();
                    this.mc.thePlayer.sendChatMessage(text);
                }
                this.mc.displayScreen(null);
                handled = true;
            }
            // Keys not consumed above are passed to the editor, which changes message; the
            // suggestions see every key, handled or not.
            if (!handled) this.editor.handleInput(eventKey, eventCharacter);
            if (this.suggestionsElement != null) this.suggestionsElement.keyTyped(eventCharacter, eventKey);
        } catch (Exception e) {
            LOGGER.error("Exception while attempting to type key!", e);
        }
    }

    /**
     * Same send logic as Return but without closing the screen; the on-screen keyboard's first
     * callback calls it.
     */
    public void sendMessage() {
        String s = this.message.trim();
        if (s.length() > 0) {
            String text = this.message.trim();
            this.mc.thePlayer.sendChatMessage(text);
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        try {
            // Render the emote picker button.
            int emotePickerButtonColor = 0x80000000;
            int emotePickerTextColor = 0xe0e0e0;
            // The 12×12 emote button spans x 2 to 14 and y height-14 to height-2, and it brightens
            // while hovered; mouseClicked tests the same bounds.
            if ((mx >= 2 && mx < 14) && (my >= this.height - 14 && my < this.height - 2)) {
                emotePickerButtonColor = 0x80ffffff;
                emotePickerTextColor = 0xffffffa0;
            }
            drawRect(2, this.height - 14, 14, this.height - 2, emotePickerButtonColor);
            drawStringCenteredShadow(this.fontRenderer, Character.toString('\u263a'), 8,
                    this.height - 12, emotePickerTextColor);

            // Render the chat input box.
            drawRect(16, this.height - 14, this.width - 2, this.height - 2, 0x80000000);

            // Render the autocomplete suggestion preview, if applicable.
            drawStringShadow(this.fontRenderer,
                    this.suggestionsElement.getSuggestionPreview(),
                    16 + this.suggestionsElement.getDefaultParameterPosition(),
                    this.mc.resolution.getScaledHeightScreenCoords() - 12,
                    0xffffff
            );

            // Render the typed message, including a text cursor.
            boolean drawCursor = (this.updateCounter / 6 % 2 == 0);
            // cursor is a character index into message.
            int cursor = this.editor.getCursor();
            drawStringShadow(this.fontRenderer, this.suggestionsElement.colorCodeText(this.message, true),
                    18, this.height - 12, 0xe0e0e0);
            // updateCounter / 6 % 2 shows the cursor on ticks 0–5, hides it on ticks 6–11, and so
            // on.
            if (drawCursor) {
                // The underscore goes after the width of the text before the cursor, or of the
                // whole text when the cursor is at or past the end; widths are rounded up to whole
                // pixels.
                int width = net.minecraft.core.util.helper.MathHelper.ceil(this.fontRenderer.stringWidthDouble(this.message));
                if (cursor < this.message.length()) {
                    width = net.minecraft.core.util.helper.MathHelper.ceil(this.fontRenderer.stringWidthDouble(this.message.substring(0, cursor)));
                }
                drawStringShadow(this.fontRenderer, "_", 18 + width, this.height - 12, 0xe0e0e0);
            }

            // Render the emote picker overlay, if visible.
            if (showEmotePicker) emotePicker.draw(2, this.height - 16 - emotePicker.getHeight(), mx, my);

            // The suggestions tooltip is drawn after super.render so it lies over whatever the
            // base screen draws.
            super.render(mx, my, partialTick);

            // Render the chat suggestions tooltip.
            if (this.suggestionsElement != null) {
                this.suggestionsElement.drawScreen();
            }
        } catch (Exception e) {
            LOGGER.error("Exception while attempting to render chat gui!", e);
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        // The base class sees the click first; then a left click goes to the emote button, the
        // open picker and the suggestions in turn, stopping at the first that handles it.
        super.mouseClicked(mx, my, buttonNum);
        try {
            boolean handled = false;
            if (buttonNum == 0) {
                if ((mx >= 2 && mx < 14)
                        && (my >= this.height - 14 && my < this.height - 2)) {
                    this.showEmotePicker = !this.showEmotePicker;
                    handled = true;
                }
                if (!handled && showEmotePicker) {
                    // Coordinates are made relative to the picker's top-left corner, which render
                    // places at x 2 and y height-16-getHeight(); a null result means no emote was
                    // hit.
                    Character c = this.emotePicker.click(mx - 2, my - (this.height - 16 - this.emotePicker.getHeight()));
                    if (c != null) {
                        // Passes the emote to the editor as a typed character with key code 0.
                        this.editor.handleInput(0, c);
                        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT))
                            this.showEmotePicker = false; // Close the emote picker if neither Shift key is held.
                        handled = true;
                    }
                }
                if (!handled && this.suggestionsElement != null) this.suggestionsElement.mouseClicked(mx, my, buttonNum);
            }
        } catch (Exception e) {
            LOGGER.error("Exception while attempting to click mouse!", e);
        }
    }
    
    @Override
    public void setText(String text) {
        this.message = text;
    }

    @Override
    public String getText() {
        return this.message;
    }

    @Override
    public int maxLength() {
        // Limit of 256 characters reported through ITextField.
        return 256;
    }

    /**
     * Index 1 is the newest entry: with 5 entries, currentIndex 1 reads element 4 and 5 reads
     * element 0; callers only pass values of 1 or more.
     */
    private String getMessage(int currentIndex) {
        return this.mc.thePlayer.messageHistory.get(this.mc.thePlayer.messageHistory.size() - currentIndex);
    }
}
