// Stand-in for the host game's sound index: the sound events of every namespace, rebuilt from the packs on reload.
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;

public class SoundRepository {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static Minecraft mc = Minecraft.getMinecraft();
	public static final Set<String> allKeys = new TreeSet<>();
	public static final SoundRepository SOUNDS = new SoundRepository();

	private final List<NamedSoundRepository> repositories = new ArrayList<>();

	/**
	 * Indexes the sounds.json of every pack again.
	 */
	public static void reload() {
		mc = Minecraft.getMinecraft();
		allKeys.clear();
		SOUNDS.repositories.clear();
		SOUNDS.repositories.add(new NamedSoundRepository("minecraft"));
		LOGGER.info("Indexed {} sound events", allKeys.size());
	}

	private void ensureLoaded() {
		if (this.repositories.isEmpty() && mc != null && mc.texturePackList != null) {
			reload();
		}
	}

	public List<SoundEvent> getAllEvents() {
		this.ensureLoaded();
		List<SoundEvent> events = new ArrayList<>();
		for (NamedSoundRepository repository : this.repositories) {
			for (SoundEvent event : repository) {
				events.add(event);
			}
		}
		return events;
	}

	/**
	 * Finds an event by id, "namespace:id" or plain id for the minecraft namespace; null when unknown.
	 */
	public SoundEvent getEvent(String key) {
		this.ensureLoaded();
		String namespace = "minecraft";
		String id = key;
		int colon = key.indexOf(':');
		if (colon >= 0) {
			namespace = key.substring(0, colon);
			id = key.substring(colon + 1);
		}
		for (NamedSoundRepository repository : this.repositories) {
			if (!repository.namespace.equals(namespace)) continue;
			for (SoundEvent event : repository) {
				if (event.getEventID().equals(id)) {
					return event;
				}
			}
		}
		return null;
	}
}
