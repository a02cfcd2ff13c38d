// Stand-in for the host game's sound entry: one sound file (or event reference) of a sound event with its play settings.
package net.minecraft.client.sound;

import java.io.File;

import net.minecraft.client.render.texturepack.TexturePack;

public class SoundEntry {
	public final SoundEvent event;
	public final TexturePack pack;
	public final String name;
	public final float volume;
	public final float pitch;
	public final int weight;
	public final int attenuationDistance;
	public final boolean stream;
	public final Type type;
	/** Where the sound's data is on disk; for a file entry first looked for in the game's resources folder. */
	public File file;

	public SoundEntry(SoundEvent event, TexturePack pack, String name, float volume, float pitch, int weight, int attenuationDistance, boolean stream, Type type) {
		this.event = event;
		this.pack = pack;
		this.name = name;
		this.volume = volume;
		this.pitch = pitch;
		this.weight = weight;
		this.attenuationDistance = attenuationDistance;
		this.stream = stream;
		this.type = type;
		this.file = type == Type.FILE ? new File(event.repository.rootFile, name) : null;
	}

	@Override
	public String toString() {
		return this.type + ":" + this.name;
	}

	public enum Type {
		FILE,
		EVENT
	}
}
