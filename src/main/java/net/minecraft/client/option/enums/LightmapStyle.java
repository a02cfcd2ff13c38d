/*
 * Lightmap modes, each building its translation key from its lowercased constant name.
 */
package net.minecraft.client.option.enums;

public enum LightmapStyle {
	DISABLED,
	GRAY,
	COLORIZED;

	public String getTranslationKey() {
		return "options.lightmapStyle." + this.name().toLowerCase();
	}
}
