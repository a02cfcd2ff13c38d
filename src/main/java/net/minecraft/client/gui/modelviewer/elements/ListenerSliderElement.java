/*
 * Slider that runs its change listener after a drag or click moves the value. The value is saved
 * before the base handler runs and compared afterwards, so events that leave the value unchanged
 * notify no one.
 */
package net.minecraft.client.gui.modelviewer.elements;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SliderElement;

/**
 * Slider without an option behind it that runs a listener whenever its value changes.
 */
public class ListenerSliderElement extends SliderElement {
	private Runnable onValueChanged;

	public ListenerSliderElement(int id, int xPosition, int yPosition, int width, int height, String displayString, float sliderValue) {
		super(id, xPosition, yPosition, width, height, displayString, sliderValue);
	}

	public void setOnValueChanged(Runnable onValueChanged) {
		this.onValueChanged = onValueChanged;
	}

	private void notifyIfChanged(double oldValue) {
		// An exact comparison, so any change fires the listener, however small.
		if (this.sliderValue != oldValue && this.onValueChanged != null) {
			this.onValueChanged.run();
		}
	}

	@Override
	public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
		double oldValue = this.sliderValue;
		super.mouseDragged(mc, mouseX, mouseY);
		notifyIfChanged(oldValue);
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		double oldValue = this.sliderValue;
		boolean clicked = super.mouseClicked(mc, mouseX, mouseY);
		notifyIfChanged(oldValue);
		return clicked;
	}
}
