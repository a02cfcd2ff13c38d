// Stand-in for the host game's sound engine: looks up what it is asked to play and logs it; no audio device is opened.
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.util.Random;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.sound.SoundCategory;

import org.slf4j.Logger;
import paulscode.sound.SoundSystem;

public class SoundEngine {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final String MUSIC_SOURCE = "BgMusic";
	private static SoundSystem soundSystem;

	private final Random random = new Random();
	private GameSettings gameSettings;
	private boolean loaded;
	private String currentMusic;
	/** Ticks until the next background track starts; below zero starts one on the next tick. */
	public int ticksBeforeMusic = 12000;

	public static SoundSystem getSoundSystem() {
		return soundSystem;
	}

	public void init(GameSettings gameSettings) {
		this.gameSettings = gameSettings;
		soundSystem = new SoundSystem();
		this.loaded = true;
		LOGGER.info("Sound engine started");
	}

	public void destroy() {
		if (this.loaded) {
			this.stopMusic();
			this.loaded = false;
			soundSystem = null;
			LOGGER.info("Sound engine stopped");
		}
	}

	public void tick() {
		if (!this.loaded) {
			return;
		}
		// The game's engine only starts a track while the music volume setting is above zero; this
		// stub never reads gameSettings, so a track is picked and logged whatever that setting is.
		if (this.ticksBeforeMusic-- <= 0) {
			SoundEvent music = SoundRepository.SOUNDS.getEvent("music.game");
			if (music != null) {
				SoundEntry entry = music.getRandomEntry();
				if (entry != null) {
					this.playMusic(entry.name, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
				}
			}
			this.ticksBeforeMusic = 12000 + this.random.nextInt(12000);
		}
	}

	public void playSound(String soundId, SoundCategory category, float volume, float pitch) {
		if (!this.loaded) {
			return;
		}
		SoundEvent event = SoundRepository.SOUNDS.getEvent(soundId);
		SoundEntry entry = event == null ? null : event.getRandomEntry();
		if (entry == null) {
			LOGGER.info("Sound '{}' ({}) requested but not indexed", soundId, category);
			return;
		}
		this.playSoundWithIdAtPos(entry, category, 0.0F, 0.0F, 0.0F, volume, pitch, "sound_" + soundId);
	}

	public void playSoundWithIdAtPos(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch, String sourceName) {
		if (!this.loaded || entry == null) {
			return;
		}
		LOGGER.info("Play {} '{}' from {} at ({}, {}, {}) volume {} pitch {} as '{}'",
			category, entry.name, entry.file, x, y, z, volume * entry.volume, pitch * entry.pitch, sourceName);
	}

	public void playMusic(String track, float x, float y, float z, float volume, float pitch) {
		if (!this.loaded) {
			return;
		}
		this.currentMusic = track;
		LOGGER.info("Play music '{}' at ({}, {}, {}) volume {} pitch {} as '{}'", track, x, y, z, volume, pitch, MUSIC_SOURCE);
	}

	public void stopMusic() {
		if (this.currentMusic != null) {
			LOGGER.info("Stop music '{}'", this.currentMusic);
			this.currentMusic = null;
		}
	}
}
