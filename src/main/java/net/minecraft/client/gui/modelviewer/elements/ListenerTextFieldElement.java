/*
 * Single-line editor that keeps its text in a StringBuilder with an insertion cursor; onKeyTyped
 * edits it and drawButton draws it scrolled so the cursor stays in view. mouseClicked sets focus:
 * a click inside gains it, a click outside loses it. Enter or Escape also clears focus, and only a
 * focused, enabled field takes keys. After each edit or setText the text change listener runs, the
 * key listener runs after every key taken while focused, and the action listener runs on a click
 * inside.
 */
package net.minecraft.client.gui.modelviewer.elements;

import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;

/**
 * Single-line text field that lives in a screen's button list. It takes typing while focused and
 * tells its listeners about each key, each change of text and each click.
 */
public class ListenerTextFieldElement extends ButtonElement implements IListenerElement {
	public interface TextChangeListener {
		void textChanged(ListenerTextFieldElement textField);
	}

	public final Screen parent;
	private final FontRenderer font;
	private final StringBuilder text;
	private String placeholder;
	private String prefaceText = "";
	/**
	 * Insertion index, from 0 up to the text length. Characters are inserted at it, and Backspace
	 * removes the character before it.
	 */
	private int cursor;
	public boolean isFocused = false;

	private IntConsumer keyListener;
	private Runnable actionListener;
	private TextChangeListener textChangeListener;

	public ListenerTextFieldElement(Screen parent, FontRenderer font, int xPosition, int yPosition, int width, int height, String text, String placeholder) {
		super(-1, xPosition, yPosition, width, height, "");
		this.parent = parent;
		this.font = font;
		this.text = new StringBuilder(text == null ? "" : text);
		this.placeholder = placeholder == null ? "" : placeholder;
		this.cursor = this.text.length();
	}

	private FontRenderer getFont() {
		// Falls back to the game's font when the field was built with a null font.
		return this.font != null ? this.font : Minecraft.getMinecraft().font;
	}

	public String getText() {
		return this.text.toString();
	}

	public void setText(String text) {
		this.text.setLength(0);
		this.text.append(text == null ? "" : text);
		this.cursor = this.text.length();
		// setText notifies the listener even when the text is unchanged. Callers that write text
		// themselves must ignore that call, as TextCycleElement does with its updatingText flag.
		onTextChanged();
	}

	public void setFocused(boolean focused) {
		this.isFocused = focused;
	}

	public ListenerTextFieldElement setPrefaceText(String prefaceText) {
		this.prefaceText = prefaceText == null ? "" : prefaceText;
		return this;
	}

	public ListenerTextFieldElement setPlaceholder(String placeholder) {
		this.placeholder = placeholder == null ? "" : placeholder;
		return this;
	}

	public ListenerTextFieldElement setKeyListener(IntConsumer keyListener) {
		this.keyListener = keyListener;
		return this;
	}

	public ListenerTextFieldElement setActionListener(Runnable actionListener) {
		this.actionListener = actionListener;
		return this;
	}

	public void setTextChangeListener(TextChangeListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	private void onTextChanged() {
		if (this.textChangeListener != null) {
			this.textChangeListener.textChanged(this);
		}
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		boolean inside = super.mouseClicked(mc, mouseX, mouseY);
		// Every click routed here sets focus, so a click outside the field unfocuses it.
		setFocused(inside);
		if (inside && this.actionListener != null) {
			this.actionListener.run();
		}
		return inside;
	}

	@Override
	public void onKeyTyped(char character, int key) {
		if (!this.isFocused || !this.enabled) {
			return;
		}
		boolean changed = false;
		if (key == Keyboard.KEY_BACK) {
			if (this.cursor > 0) {
				this.text.deleteCharAt(this.cursor - 1);
				this.cursor--;
				changed = true;
			}
		} else if (key == Keyboard.KEY_LEFT) {
			this.cursor = Math.max(0, this.cursor - 1);
		} else if (key == Keyboard.KEY_RIGHT) {
			this.cursor = Math.min(this.text.length(), this.cursor + 1);
		} else if (key == Keyboard.KEY_HOME) {
			this.cursor = 0;
		} else if (key == Keyboard.KEY_END) {
			this.cursor = this.text.length();
		} else if (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_ESCAPE) {
			setFocused(false);
		} else if (character >= 32 && character != 127) {
			this.text.insert(this.cursor, character);
			this.cursor++;
			changed = true;
		}
		if (changed) {
			onTextChanged();
		}
		// Runs for every key while focused, including the Enter or Escape that has just removed
		// focus.
		if (this.keyListener != null) {
			this.keyListener.accept(key);
		}
	}

	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) {
			return;
		}
		FontRenderer fr = getFont();
		// The border is white while focused and grey otherwise; the black fill is inset by one
		// pixel.
		drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, this.isFocused ? 0xFFFFFFFF : 0xFFA0A0A0);
		drawRect(this.xPosition + 1, this.yPosition + 1, this.xPosition + this.width - 1, this.yPosition + this.height - 1, 0xFF000000);

		// Centres the 8-pixel text line vertically; a height of 20 gives an offset of 6.
		int textY = this.yPosition + (this.height - 8) / 2;
		int textX = this.xPosition + 4;
		if (!this.prefaceText.isEmpty()) {
			drawStringShadow(fr, this.prefaceText, textX, textY, 0xA0A0A0);
			textX += MathHelper.ceil(fr.stringWidthDouble(this.prefaceText));
		}
		// The width left for text after 4 pixels of padding on each side and after the preface.
		int available = this.xPosition + this.width - 4 - textX;

		// The placeholder shows only while the field is empty and unfocused, so a focused empty
		// field shows the cursor instead.
		if (this.text.length() == 0 && !this.isFocused) {
			drawStringShadow(fr, this.placeholder, textX, textY, 0x707070);
			return;
		}

		// Shows the end of the text up to the cursor when it does not fit.
		int start = 0;
		// Drops leading characters until the text up to the cursor fits. With the cursor at the
		// end of a long string, this leaves its visible tail.
		while (start < this.cursor && fr.stringWidthDouble(this.text.substring(start, this.cursor)) > available) {
			start++;
		}
		int end = this.text.length();
		// Then trims characters after the cursor until the rest fits, never cutting past the
		// cursor.
		while (end > this.cursor && fr.stringWidthDouble(this.text.substring(start, end)) > available) {
			end--;
		}
		String shown = this.text.substring(start, end);
		drawStringShadow(fr, shown, textX, textY, this.enabled ? 0xE0E0E0 : 0x707070);

		// The cursor blinks: shown for 500 ms, then hidden for 500 ms.
		if (this.isFocused && (System.currentTimeMillis() / 500L) % 2L == 0L) {
			int cursorX = textX + MathHelper.ceil(fr.stringWidthDouble(this.text.substring(start, this.cursor)));
			drawRect(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
		}
	}
}
