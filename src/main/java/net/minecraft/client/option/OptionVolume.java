/*
 * A float volume for one sound category that clamps values when they are loaded.
 */
package net.minecraft.client.option;

import net.minecraft.core.sound.SoundCategory;

/**
 * A volume from 0 to 1 for one sound category.
 */
public class OptionVolume extends OptionFloat {
	public final SoundCategory category;

	public OptionVolume(GameSettings gameSettings, String name, float defaultValue, SoundCategory category) {
		super(gameSettings, name, defaultValue);
		this.category = category;
	}

	@Override
	public void parse(String string) {
		float volume = Float.parseFloat(string.trim());
		// Clamps only when loading: 1.5 reads as 1.0 and -0.2 as 0.0, while set leaves values as
		// given.
		this.value = Math.max(0.0F, Math.min(1.0F, volume));
	}
}
