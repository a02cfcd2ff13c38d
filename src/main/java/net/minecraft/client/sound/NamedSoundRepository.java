/*
 * Loads the sound events for one namespace by reading sounds.json from the default pack and then
 * from each selected pack in list order, merging events by name. After merging, each event is
 * registered here and its key is added to SoundRepository.allKeys. Any file entry whose file does
 * not exist on disk is copied out of its pack into a per-namespace packResources folder under the
 * game directory. Errors are gathered into a list and printed at the end instead of thrown, so one
 * bad entry or pack does not stop the rest from loading.
 */
package net.minecraft.client.sound;

import com.b100.utils.StreamUtils;
import com.b100.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.data.registry.Registry;
import net.minecraft.core.lang.I18n;

public class NamedSoundRepository extends Registry<SoundEvent> {
	
	public static final String JAR_SOUNDS_LOCATION_FORMAT = "/assets/%s/sounds/";
	public static final String FOLDER_SOUNDS_LOCATION_FORMAT = "/resources/%s/sounds/";
	public static final String ASSET_PACK_FOLDER_SOUNDS_LOCATION_FORMAT = "/packResources/%s/sounds/";
	
	public final String namespace;
	public final File rootFile;
	
	public NamedSoundRepository(String namespace) {
		this.namespace = namespace;
		
		this.rootFile = new File(SoundRepository.mc.getMinecraftDir(), String.format(FOLDER_SOUNDS_LOCATION_FORMAT, namespace));
		
		// Loading runs inside the constructor, so SoundRepository.mc and its pack list must
		// already be set up before any repository is created.
		this.loadFromPath(String.format(JAR_SOUNDS_LOCATION_FORMAT, namespace) + "sounds.json");
	}
	
	public void loadFromPath(String path) {
		// Collects every failure so loading always runs to the end; they are printed together at
		// the end of this method.
		List<Throwable> thrown = new ArrayList<>();
		
		Map<String, SoundEvent> eventMap = new HashMap<>();
		
		TexturePack defaultPack = SoundRepository.mc.texturePackList.getDefaultTexturePack();
		// The default pack is read first, so selected packs can add entries to its events or
		// replace them.
		this.loadFromPack(path, defaultPack, eventMap, thrown);
		
		List<TexturePack> selectedPacks = SoundRepository.mc.texturePackList.selectedTexturePacks();
		for(TexturePack p : selectedPacks) {
			loadFromPack(path, p, eventMap, thrown);
		}
		
		File outRoot = new File(SoundRepository.mc.getMinecraftDir(), String.format(ASSET_PACK_FOLDER_SOUNDS_LOCATION_FORMAT, this.namespace));
		outRoot.mkdirs();
		
		for(Map.Entry<String, SoundEvent> e : eventMap.entrySet()) {
			// Keys in the "minecraft" namespace are stored bare, and every other namespace is
			// prefixed, e.g. "mymod:step".
			if(this.namespace.equals("minecraft")) {
				SoundRepository.allKeys.add(e.getKey());
			} else {
				SoundRepository.allKeys.add(this.namespace + ":" + e.getKey());
			}
			
			this.register(e.getKey(), e.getValue());
			
			for(SoundEntry entry : e.getValue().getEntryBag().getEntries()) {
				// Only FILE entries whose file reference is set but missing on disk are copied;
				// entries whose file exists, or that have no file, are left unchanged.
				if(entry.type == SoundEntry.Type.FILE && entry.file != null && !entry.file.exists()) {
					File target = new File(outRoot, entry.name);
					// Comparing canonical paths rejects names such as "../x" that would place the
					// copy outside outRoot.
					if(!isInsideFolder(outRoot, target)) {
						thrown.add(new RuntimeException("Entry '" + entry.name + "' resolves outside of '" + outRoot + "'! Unable to copy data!"));
						continue;
					}
					// The entry points at the target before copying starts, so if the copy fails
					// it still refers to the new location.
					entry.file = target;
					
					try {
						entry.file.getParentFile().mkdirs();
						entry.file.createNewFile();
						
						// The data is read from the pack that declared the entry, under the same
						// jar sounds path used to find sounds.json.
						InputStream in = entry.pack.getResourceAsStream(String.format(JAR_SOUNDS_LOCATION_FORMAT, this.namespace) + entry.name);
						if(in == null) {
							thrown.add(new RuntimeException("Could not find data for entry '" + String.format(JAR_SOUNDS_LOCATION_FORMAT, this.namespace) + entry.name + "'! Unable to copy data!"));
						} else {
							StreamUtils.transferDataAndClose(in, Files.newOutputStream(entry.file.toPath()));
						}
					} catch(Exception ex) {
						thrown.add(new RuntimeException("Failed to relocate entry '" + entry.name + "' to '" + entry.file + "'!", ex));
					}
				}
			}
			
			if(e.getValue().subtitleKey != null) {
				I18n.getInstance().translateKey(e.getValue().subtitleKey);
			}
		}
		
		thrown.forEach(Throwable::printStackTrace);
	}
	
	private void loadFromPack(String path, TexturePack pack, Map<String, SoundEvent> eventMap, List<Throwable> throwableList) {
		// A pack without this sounds.json adds nothing and records no error.
		if(!pack.hasFile(path)) return;
		
		JsonObject o;
		try {
			o = this.loadStreamAsElement(pack.getResourceAsStream(path)).getAsJsonObject();
		} catch(JsonParseException | IllegalStateException e) {
			throwableList.add(e);
			return;
		}
		
		for(Map.Entry<String, JsonElement> e : o.entrySet()) {
			String fieldName = e.getKey();
			JsonObject entryObj;
			try {
				entryObj = e.getValue().getAsJsonObject();
			} catch(IllegalStateException ex) {
				throwableList.add(ex);
				continue;
			}
			
			boolean replaceEvent = false;
			if(entryObj.has("replace")) {
				try {
					replaceEvent = entryObj.get("replace").getAsBoolean();
				} catch(RuntimeException ex) {
					// A non-boolean "replace" value is recorded, and replaceEvent stays false, so
					// the event is merged rather than replaced.
					throwableList.add(ex);
					// Don't throw err
				}
			}
			
			String subtitle = null;
			if(entryObj.has("subtitle")) {
				try {
					subtitle = entryObj.get("subtitle").getAsString();
				} catch(RuntimeException ex) {
					throwableList.add(ex);
				}
			}
			
			// An event that already exists is reused, so its entries build up across packs;
			// "replace": true starts a new event and drops what earlier packs added.
			SoundEvent soundEvent = eventMap.get(fieldName);
			if(soundEvent == null || replaceEvent) {
				soundEvent = new SoundEvent(this, fieldName, subtitle);
			}
			
			// Without this, a reused event would keep the subtitle from an earlier pack even when
			// this pack names a new one.
			if(subtitle != null) {
				soundEvent.subtitleKey = subtitle;
			}
			
			if(entryObj.has("sounds")) {
				JsonArray sounds;
				
				try {
					sounds = entryObj.getAsJsonArray("sounds");
				} catch(RuntimeException ex) {
					// 'sounds' must be a JSON array; keep the event without entries
					throwableList.add(ex);
					eventMap.put(fieldName, soundEvent);
					continue;
				}
				
				// A string element becomes an entry with default settings, and an object element
				// is parsed field by field; other element kinds such as arrays or null are skipped
				// without an error.
				for(JsonElement element : sounds) {
					if(element.isJsonPrimitive()) {
						try {
							soundEvent.addSoundEntry(getSoundEntry(soundEvent, pack, element.getAsString()));
						} catch(RuntimeException ex) {
							throwableList.add(ex);
						}
					} else if(element.isJsonObject()) {
						try {
							soundEvent.addSoundEntry(getSoundEntry(soundEvent, pack, element.getAsJsonObject()));
						} catch(RuntimeException ex) {
							throwableList.add(ex);
						}
					}
				}
			}
			
			eventMap.put(fieldName, soundEvent);
		}
	}
	
	/**
	 * Defaults for a bare path are volume 1, pitch 1, weight 1, attenuation distance 16, not
	 * streamed, and type FILE.
	 */
	public SoundEntry getSoundEntry(SoundEvent event, TexturePack pack, String path) {
		return new SoundEntry(event, pack, path, 1.0F, 1.0F, 1, 16, false, SoundEntry.Type.FILE);
	}
	
	public SoundEntry getSoundEntry(SoundEvent event, TexturePack pack, JsonObject jObj) throws JsonParseException {
		// "name" is required: if it is absent, get returns null and the call throws, which the
		// caller catches and records.
		String name = jObj.get("name").getAsString();
		
		float volume = 1.0F;
		if(jObj.has("volume")) {
			volume = jObj.get("volume").getAsFloat();
		}
		
		float pitch = 1.0F;
		if(jObj.has("pitch")) {
			pitch = jObj.get("pitch").getAsFloat();
		}
		
		int weight = 1;
		if(jObj.has("weight")) {
			weight = jObj.get("weight").getAsInt();
		}
		
		boolean stream = false;
		if(jObj.has("stream")) {
			stream = jObj.get("stream").getAsBoolean();
		}
		
		int attenuation_distance = 16;
		if(jObj.has("attenuation_distance")) {
			attenuation_distance = jObj.get("attenuation_distance").getAsInt();
		}
		
		String type = "file";
		if(jObj.has("type")) {
			type = jObj.get("type").getAsString();
		}
		
		// The type string is uppercased before the enum lookup, so "file" maps to FILE; an unknown
		// type throws IllegalArgumentException, which the caller records.
		return new SoundEntry(
			event,
			pack,
			name,
			volume,
			pitch,
			weight,
			attenuation_distance,
			stream,
			SoundEntry.Type.valueOf(type.toUpperCase(Locale.ROOT))
		);
	}
	
	/**
	 * Canonical paths resolve ".." segments and symbolic links before the prefix test, and any IO
	 * error counts as outside the folder.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch(IOException e) {
			return false;
		}
	}
	
	private JsonElement loadStreamAsElement(InputStream stream) throws JsonParseException {
		// Reads the whole stream into one string, then parses it as a single JSON value.
		return JsonParser.parseString(StringUtils.readInputString(stream));
	}
	
	@Override
	public String toString() {
        // Writes a header line with the namespace, followed by one line for each registered event.
        StringBuilder builder = new StringBuilder("Sound Repo ").append(this.namespace).append("\n");

        for (SoundEvent e : this) {
            builder.append(e.toString()).append("\n");
        }

        return builder.toString();
    }
}
