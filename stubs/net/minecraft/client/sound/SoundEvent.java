// Stand-in for the host game's sound event: a named group of sound entries, one picked at random by weight.
package net.minecraft.client.sound;

import java.util.Random;

import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.lang.I18n;

public class SoundEvent {
	private static final Random RANDOM = new Random();

	public final NamedSoundRepository repository;
	private final String eventId;
	public String subtitleKey;
	private final WeightedRandomBag<SoundEntry> entryBag = new WeightedRandomBag<>();

	public SoundEvent(NamedSoundRepository repository, String eventId, String subtitleKey) {
		this.repository = repository;
		this.eventId = eventId;
		this.subtitleKey = subtitleKey;
	}

	public void addSoundEntry(SoundEntry entry) {
		this.entryBag.addEntry(entry, entry.weight);
	}

	public WeightedRandomBag<SoundEntry> getEntryBag() {
		return this.entryBag;
	}

	public String getEventID() {
		return this.eventId;
	}

	public SoundEntry getRandomEntry() {
		return this.entryBag.getRandom(RANDOM);
	}

	public String getSubtitleKey() {
		return this.subtitleKey;
	}

	public String getSubtitleTranslated() {
		return this.subtitleKey == null ? null : I18n.getInstance().translateKey(this.subtitleKey);
	}

	@Override
	public String toString() {
		return this.eventId + " " + this.entryBag.getEntries();
	}
}
