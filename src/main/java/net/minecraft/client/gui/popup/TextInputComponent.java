/*
 * Wraps a text field as a popup component, forwarding clicks, keys and ticks to it and returning
 * its text as output.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.TextFieldElement;

public class TextInputComponent extends InteractivePopupComponent<String> {
	private final TextFieldElement textField;

	public TextInputComponent(int w, String defaultText, String placeholder) {
		super(w);
		textField = new TextFieldElement(Minecraft.getMinecraft().currentScreen, Minecraft.getMinecraft().font, 0, 0, w, getHeight(), defaultText, placeholder);
	}

	@Override
	public void setParent(PopupScreen parent) {
		super.setParent(parent);
		// The field was built with whatever screen was current at construction; this points it at
		// the popup instead.
		textField.parent = parent;
	}

	@Override
	public String getOutput() {
		return textField.getText();
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		textField.xPosition = x;
		textField.yPosition = y;
		textField.drawTextBox();
		// Runs after drawing, every frame, at the position the popup supplies.
		textField.updateCursor(Minecraft.getMinecraft(), mouseX, mouseY);
	}

	@Override
	public void onClick(int mouseX, int mouseY, int n) {
		textField.mouseClicked(mouseX, mouseY, n);
	}

	@Override
	public void onKeyDown(int keyCode, char c) {
		textField.textboxKeyTyped(c, keyCode);
	}

	@Override
	public void tick() {
		textField.updateCursorCounter();
	}
}
