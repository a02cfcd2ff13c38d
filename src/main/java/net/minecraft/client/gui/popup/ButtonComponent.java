/*
 * Cycles an integer index through a fixed array of option keys on each click of its single button.
 * The button shows the translated option inside the translated label, and the current index is the
 * component's output when the popup closes.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.lang.I18n;

public class ButtonComponent extends InteractivePopupComponent<Integer> {
	private final Minecraft minecraft;
	private final String buttonLabel;
	private final String[] buttonValues;
	private final ButtonElement button;
	private int value;

	public ButtonComponent(int w, String buttonLabel, String[] buttonValues, int defaultValue) {
		super(w);
		this.buttonLabel = buttonLabel;
		this.buttonValues = buttonValues;
		this.minecraft = Minecraft.getMinecraft();
		value = defaultValue;
		// The id and position are zero here; render moves the button to the popup-supplied
		// position every frame before drawing.
		button = new ButtonElement(0, 0, 0, w, getHeight(), getButtonLabel());
	}

	private String getButtonLabel() {
		return I18n.getInstance().translateKeyAndFormat(buttonLabel, I18n.getInstance().translateKey(buttonValues[value]));
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		button.xPosition = x;
		button.yPosition = y;
		button.drawButton(minecraft, mouseX, mouseY);
	}

	@Override
	public void onClick(int mouseX, int mouseY, int button) {
		if (this.button.mouseClicked(minecraft, mouseX, mouseY)) {
			// Wraps back to the first option after the last: with three values, index 2 becomes (2
			// + 1) % 3 = 0.
			value = (value + 1) % buttonValues.length;
			this.button.displayString = getButtonLabel();
		}
	}

	@Override
	public Integer getOutput() {
		return this.value;
	}
}
