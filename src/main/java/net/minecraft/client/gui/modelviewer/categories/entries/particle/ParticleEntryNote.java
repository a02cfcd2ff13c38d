/*
 * Previews the note particle with a pitch picked on a slider and stored in note, which
 * spawnParticle passes to each new particle along with zero motion.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.ParticleNote;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.ListenerSliderElement;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;

public class ParticleEntryNote extends ParticleEntry {
	/**
	 * Pitch index, mapped from the slider fraction onto 0..maxNote.
	 */
	protected int note = 0;
	protected final int maxNote = 24;
	
	@Override
	public String getParticleName(I18n translator) {
		return "note";
	}
	
	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		// Starts at note / maxNote so the slider reflects the stored pitch.
		ListenerSliderElement noteSlider = new ListenerSliderElement(-1, -120, 0, 120, 20,
			I18n.getInstance().translateKeyAndFormat("model.category.particle.note.slider", getNoteString(note)), (float) note / maxNote
		);
		noteSlider.setOnValueChanged(() -> {
			// Truncates to a whole pitch: 0.5 * 24 = 12, and 0.99 * 24 = 23.76 becomes 23.
			note = (int) (noteSlider.sliderValue * (double) maxNote);
			noteSlider.displayString = I18n.getInstance().translateKeyAndFormat("model.category.particle.note.slider", getNoteString(note));
		});
		return new ArrayList<ButtonElement>() {{
			add(noteSlider);
		}};
	}
	
	private String getNoteString(int note) {
		// Lowercase hexadecimal padded to two digits: 5 gives 05 and 24 gives 18.
		return Integer.toHexString(note).length() == 1 ? "0" + Integer.toHexString(note) : Integer.toHexString(note);
	}
	
	@Override
	public void spawnParticle(Minecraft mc, World world, double x, double y, double z) {
		mc.particleEngine.add(new ParticleNote(world, x, y, z, 0d, 0d, 0d, note));
	}
	
	@Override
	public void onOpen() {
		// Each opening resets the pitch to 0.
		note = 0;
	}
	
	@Override
	public void onClose() {
	
	}
	
}
