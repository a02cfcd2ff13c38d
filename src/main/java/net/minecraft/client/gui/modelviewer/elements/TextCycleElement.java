/*
 * Value editor with "<" and ">" arrows, each ARROW_WIDTH wide, at its ends and a
 * ListenerTextFieldElement filling the middle. The arrows and the Up and Down keys call cycle,
 * which asks the subclass for the next value and rewrites the field's text. Typing works the other
 * way: getElementFromString parses each text change. Both routes go through setCurrentElement,
 * which runs the change listener only when the value differs by equals. layoutField copies this
 * element's bounds and state to the field before each click and draw, so moving this element moves
 * the field with it.
 */
package net.minecraft.client.gui.modelviewer.elements;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.font.FontRenderer;

import org.lwjgl.input.Keyboard;

/**
 * A value chosen either by the arrows at its ends, which cycle it, or by typing it into the text
 * field between them. Typed text is parsed on every change.
 */
public abstract class TextCycleElement<T> extends ButtonElement implements IListenerElement {
	private static final int ARROW_WIDTH = 20;

	public final ListenerTextFieldElement textField;
	private T currentElement;
	private Runnable onValueChanged;
	/**
	 * True while this element writes its own text into the field, so the change that setText
	 * reports is not parsed back.
	 */
	private boolean updatingText = false;

	public TextCycleElement(Screen parent, FontRenderer font, int xPosition, int yPosition, int width, int height, T initialElement) {
		super(-1, xPosition, yPosition, width, height, "");
		this.currentElement = initialElement;
		// getNameFromElement runs here during construction, before a subclass's own instance
		// fields are set, so implementations must not depend on those fields.
		this.textField = new ListenerTextFieldElement(parent, font, xPosition + ARROW_WIDTH, yPosition, width - ARROW_WIDTH * 2, height, getNameFromElement(initialElement), "");
		this.textField.setTextChangeListener(field -> onTextTyped());
	}

	public abstract T cycleElement(T current, int offset);

	public abstract T getElementFromString(String s);

	public abstract String getNameFromElement(T element);

	public T getCurrentElement() {
		return this.currentElement;
	}

	public void setOnValueChanged(Runnable onValueChanged) {
		this.onValueChanged = onValueChanged;
	}

	private void layoutField() {
		this.textField.xPosition = this.xPosition + ARROW_WIDTH;
		this.textField.yPosition = this.yPosition;
		this.textField.width = this.width - ARROW_WIDTH * 2;
		this.textField.height = this.height;
		this.textField.enabled = this.enabled;
		this.textField.visible = this.visible;
	}

	private void setCurrentElement(T element, boolean updateText) {
		// Objects.equals lets null values compare without throwing.
		boolean changed = !Objects.equals(element, this.currentElement);
		this.currentElement = element;
		if (updateText) {
			this.updatingText = true;
			this.textField.setText(getNameFromElement(element));
			this.updatingText = false;
		}
		if (changed && this.onValueChanged != null) {
			this.onValueChanged.run();
		}
	}

	private void onTextTyped() {
		if (this.updatingText) {
			return;
		}
		// Passes false so the parsed value does not overwrite what the user is typing; in the leaf
		// picker, a typed "300" stays in the field while the value becomes 255.
		setCurrentElement(getElementFromString(this.textField.getText()), false);
	}

	public void cycle(int offset) {
		setCurrentElement(cycleElement(this.currentElement, offset), true);
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		layoutField();
		// A click outside this element also unfocuses the field.
		if (!super.mouseClicked(mc, mouseX, mouseY)) {
			this.textField.setFocused(false);
			return false;
		}
		// The left 20 pixels step down and the right 20 pixels step up, each unfocusing the field;
		// a click between them goes to the field, which takes focus.
		if (mouseX < this.xPosition + ARROW_WIDTH) {
			this.textField.setFocused(false);
			cycle(-1);
		} else if (mouseX >= this.xPosition + this.width - ARROW_WIDTH) {
			this.textField.setFocused(false);
			cycle(1);
		} else {
			this.textField.mouseClicked(mc, mouseX, mouseY);
		}
		return true;
	}

	@Override
	public void onKeyTyped(char character, int key) {
		// Keys, the arrow keys included, are handled only while the field has focus.
		if (!this.textField.isFocused) {
			return;
		}
		if (key == Keyboard.KEY_UP) {
			cycle(1);
		} else if (key == Keyboard.KEY_DOWN) {
			cycle(-1);
		} else if (key == Keyboard.KEY_RETURN) {
			this.textField.onKeyTyped(character, key);
			// After Enter unfocuses the field, its text is rewritten to the current value's name.
			// Unparseable text such as "abc" reverts to the last valid value.
			setCurrentElement(this.currentElement, true);
		} else {
			this.textField.onKeyTyped(character, key);
		}
	}

	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) {
			return;
		}
		layoutField();
		// An arrow is hovered only while the element is enabled and the mouse is over that arrow's
		// strip.
		boolean overLeft = this.enabled && isHovered(mouseX, mouseY) && mouseX < this.xPosition + ARROW_WIDTH;
		boolean overRight = this.enabled && isHovered(mouseX, mouseY) && mouseX >= this.xPosition + this.width - ARROW_WIDTH;
		drawArrow(mc, this.xPosition, "<", overLeft);
		drawArrow(mc, this.xPosition + this.width - ARROW_WIDTH, ">", overRight);
		this.textField.drawButton(mc, mouseX, mouseY);
	}

	private void drawArrow(Minecraft mc, int x, String label, boolean hovered) {
		// Picks the disabled texture first, then the hovered texture, otherwise the default.
		drawGuiIcon(x, this.yPosition, ARROW_WIDTH, this.height, !this.enabled ? this.disabledTexture : hovered ? this.hoveredTexture : this.defaultTexture);
		drawStringCenteredShadow(mc.font, label, x + ARROW_WIDTH / 2, this.yPosition + (this.height - 8) / 2, hovered ? 0xFFFFA0 : 0xE0E0E0);
	}
}
