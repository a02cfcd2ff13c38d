// Stand-in for the host game's sound categories, each with its own volume setting.
package net.minecraft.core.sound;

public enum SoundCategory {
	MUSIC,
	WORLD_SOUNDS,
	ENTITY_SOUNDS,
	CAVE_SOUNDS,
	WEATHER_SOUNDS,
	GUI_SOUNDS
}
