/*
 * Spawns a particle by its dispatcher id, passing the motion set on three sliders and a data value
 * that stays 0.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.Particle;
import net.minecraft.client.entity.particle.ParticleDispatcher;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.ListenerSliderElement;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;

/**
 * Any particle registered in the particle dispatcher, spawned by its id with a motion set on three
 * sliders (each from -1 to 1).
 */
public class ParticleEntryGeneric extends ParticleEntry {
	protected final String particleId;
	protected double motionX, motionY, motionZ;
	protected int data = 0;

	public ParticleEntryGeneric(String particleId) {
		this.particleId = particleId;
	}

	@Override
	public String getParticleName(I18n translator) {
		// Shows the raw id; the translator is not used.
		return this.particleId;
	}

	private static String motionLabel(String axis, double value) {
		// Rounds to two decimals: 0.456 becomes round(45.6) = 46, shown as 0.46.
		return "Motion " + axis + ": " + ((int) Math.round(value * 100)) / 100.0;
	}

	private ListenerSliderElement motionSlider(String axis, int y, double value, java.util.function.DoubleConsumer setter) {
		// Maps motion -1..1 onto the slider's 0..1: a motion of 0 starts the slider at 0.5, and a
		// change maps back with v * 2 - 1.
		ListenerSliderElement slider = new ListenerSliderElement(-1, -120, y, 120, 20, motionLabel(axis, value), (float) ((value + 1.0) / 2.0));
		slider.setOnValueChanged(() -> {
			double motion = slider.sliderValue * 2.0 - 1.0;
			setter.accept(motion);
			slider.displayString = motionLabel(axis, motion);
		});
		return slider;
	}

	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		List<ButtonElement> buttons = new ArrayList<>();
		// Rows at y 0, 21 and 42 stack the 20-high sliders with 1-pixel gaps.
		buttons.add(motionSlider("X", 0, this.motionX, v -> this.motionX = v));
		buttons.add(motionSlider("Y", 21, this.motionY, v -> this.motionY = v));
		buttons.add(motionSlider("Z", 42, this.motionZ, v -> this.motionZ = v));
		return buttons;
	}

	@Override
	public void spawnParticle(Minecraft mc, World world, double x, double y, double z) {
		Particle particle = ParticleDispatcher.getInstance().getDispatch(this.particleId).create(world, x, y, z, this.motionX, this.motionY, this.motionZ, this.data);
		// A null particle from the factory is skipped, not added.
		if (particle != null) {
			mc.particleEngine.add(particle);
		}
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}
}
