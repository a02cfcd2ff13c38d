/*
 * Adds a power slider under the buttons of the generic particle entry. The slider's 0 to 1
 * position maps to integer data from 0 to MAX_POWER, and the slider relabels itself on each
 * change; data starts at full power.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.ListenerSliderElement;

/**
 * Redstone dust particle whose power level (0 to 15, passed as the particle data) comes from a
 * slider.
 */
public class ParticleEntryRedstone extends ParticleEntryGeneric {
	private static final int MAX_POWER = 15;

	public ParticleEntryRedstone() {
		super("reddust");
		this.data = MAX_POWER;
	}

	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		List<ButtonElement> buttons = super.getEntryButtons(mc, parentScreen);
		// The float cast avoids integer division, which would give 0 for every level under 15.
		// Full power starts the slider at 15 / 15 = 1.0.
		ListenerSliderElement powerSlider = new ListenerSliderElement(-1, -120, buttons.get(buttons.size() - 1).getY() + 21, 120, 20, "Power: " + this.data, (float) this.data / MAX_POWER);
		powerSlider.setOnValueChanged(() -> {
			// Rounds to the nearest level; a slider value of 0.5 gives 7.5, which rounds to 8.
			this.data = (int) Math.round(powerSlider.sliderValue * MAX_POWER);
			powerSlider.displayString = "Power: " + this.data;
		});
		buttons.add(powerSlider);
		return buttons;
	}
}
