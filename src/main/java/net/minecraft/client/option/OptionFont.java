/*
 * A font option that steps through the Fonts registry by index. It is stored and shown by font
 * key, and parse looks the key up in that registry. getValueIndex and size both come from Fonts,
 * so the cycling always follows the registry's current order and count.
 */
package net.minecraft.client.option;

import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.core.util.helper.Toggleable;

import org.jetbrains.annotations.NotNull;

public class OptionFont extends OptionToggleable<@NotNull Font> implements Toggleable {
	public OptionFont(GameSettings gameSettings, String name, @NotNull Font defaultVal) {
		super(gameSettings, name, defaultVal, null);
	}

	@Override
	public void parse(String string) {
		this.value = Fonts.fontWithKey(string);
	}

	@Override
	public void toggle() {
		// Wraps around: stepping from the last index returns to 0.
		this.value = Fonts.fontAtIndex((this.getValueIndex() + 1) % this.size());
	}

	@Override
	public void toggle(int amount) {
		this.value = Fonts.fontAtIndex(DynamicTexture.pmod((this.getValueIndex() + amount), this.size()));
	}


	@Override
	public int getValueIndex() {
		return Fonts.indexForFont(this.value);
	}

	@Override
	public void setValueWithIndex(int index) {
		this.value = Fonts.fontAtIndex(index);
	}

	@Override
	public int size() {
		return Fonts.fontAmount();
	}

	@Override
	public boolean isSlider() {
		return true;
	}

	@Override
	public String getValueString() {
		return this.value.getKey();
	}
}
