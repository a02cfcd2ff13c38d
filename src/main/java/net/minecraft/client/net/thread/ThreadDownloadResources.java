package net.minecraft.client.net.thread;

import com.b100.utils.FileUtils;
import com.b100.utils.StreamUtils;
import com.b100.utils.StringUtils;
import com.b100.xml.XmlFile;
import com.b100.xml.XmlParser;
import com.b100.xml.element.XmlContentTag;
import com.b100.xml.element.XmlTag;
import com.mojang.logging.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundRepository;

import org.slf4j.Logger;

public class ThreadDownloadResources extends Thread {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Each path is resolved both under the classpath folder "/assets/minecraft/sounds/" and under
	 * "minecraft/sounds/" in the resources folder.
	 */
	public static String[] extractFiles = new String[] { "ui/ui_back.ogg", "ui/ui_click.ogg", "ui/ui_focus.ogg", "ui/ui_scroll.ogg", "ui/crafting_fail.ogg", "ui/crafting_made.ogg" };
	
	/**
	 * Used as the URL of the listing and also as the prefix for each file's key in
	 * downloadSoundFile.
	 */
	public static String resourceDomain = "https://resources.example/MinecraftResources/";

	public final Minecraft mc;
	public File resourcesFolder;

	public volatile boolean downloading = false;
	public AtomicInteger downloadProgress = new AtomicInteger(0);
	public volatile int toDownload;

    public ThreadDownloadResources(File resourcesDirectory, Minecraft minecraft) {
		super("Resource Download");
		this.mc = minecraft;
		
		// A daemon thread does not keep the JVM running on exit.
		this.setDaemon(true);
		this.resourcesFolder = new File(resourcesDirectory, "resources/");
		// If the folder cannot be created, the constructor throws, so no thread object is
		// produced.
		if (!this.resourcesFolder.exists() && !this.resourcesFolder.mkdirs()) {
			throw new RuntimeException("The working directory could not be created: " + this.resourcesFolder);
		}
	}

	@Override
	public void run() {
		try { // Copy bundled sound files into the resources folder.
			for(String extractResource : extractFiles) {
				File output = new File(this.resourcesFolder, "minecraft/sounds/" + extractResource);
				// Existing files are never overwritten. The try wraps the whole loop, so one
				// failed copy skips the copies after it.
				if (!output.exists()) StreamUtils.transferDataAndClose(ThreadDownloadResources.class.getResourceAsStream("/assets/minecraft/sounds/" + extractResource),
						Files.newOutputStream(FileUtils.createNewFile(output).toPath()));
			}
		}catch( Exception e ) {
			LOGGER.error("Exception when copying 'sound/ui/' files to resources!", e);
		}

		try {
			// The copy step above runs whatever this setting is; only the download depends on it.
			if(this.mc.gameSettings.downloadSoundfiles.value) {
                LOGGER.info("Downloading sounds...");

				try {
					this.downloadResources();
				}catch( Exception e ){
					// Resets the flag so that a failure partway through does not leave downloading
					// stuck at true.
					this.downloading = false;
                    LOGGER.error("Error downloading sounds...", e);
				}
			}
		}catch( Exception e ) {
            LOGGER.error("Error downloading sounds", e);
		}
	}
	
	public void downloadResources() {
		// The raw text is kept so it can be written to error.xml if parsing fails.
		String xmlString = StringUtils.getWebsiteContentAsString(resourceDomain);
		XmlFile file;
		try{
			file = new XmlParser().parseWebsite(resourceDomain);
		}catch( Exception e ){
			File xmlFile = new File("error.xml").getAbsoluteFile();
			StringUtils.saveStringToFile(xmlFile, xmlString);
			
			throw new RuntimeException("XML Parse Error. The content of the XML file is saved to " + xmlFile.getAbsolutePath(), e);
		}

		XmlContentTag content = file.getRootElement().getAsContentTag();

		List<SoundEntry> entries = new ArrayList<>();
		File soundsFolder = new File(this.resourcesFolder, "minecraft/sounds/");

		// Only children named "Contents" are read for a Key and a Size; every other child is
		// ignored.
		for(XmlTag<?> tag : content.content()) {
			if(tag.name().equals("Contents")) {
				String name = tag.getAsContentTag().get("Key").getAsStringTag().content();
				// For example, "newsound/mob/cow.ogg" becomes "mob/cow.ogg" and
				// "streaming/cat.ogg" becomes "record/cat.ogg".
				String fileName = this.remapDirectory(name);
				long size = tag.getAsContentTag().get("Size").getAsStringTag().getLong();
				File soundFile = new File(this.resourcesFolder, "minecraft/sounds/" + fileName);
				// A key such as "../x.ogg" resolves outside the folder and is skipped, and so is a
				// key that resolves to the folder itself.
				if(!isInsideFolder(soundsFolder, soundFile)) {
					LOGGER.warn("Skipping sound file outside of the sounds folder: {}", name);
					continue;
				}
				soundFile.getParentFile().mkdirs();
				
				// An existing file is kept when its length matches the listed size, or when
				// overrides are allowed; otherwise it is queued and downloaded again.
				if(soundFile.isFile() && (mc.gameSettings.allowSoundOverrides.value || soundFile.length() == size)) continue;
				
				entries.add(new SoundEntry(soundFile, name, size));
			}
		}

		// With nothing to fetch, the method returns before touching the flags or the sound engine.
		if(entries.isEmpty()) return;

		this.downloading = true;
		this.toDownload = entries.size();

		for(SoundEntry soundEntry : entries) {
			try{
				// Files download one at a time. The first failure throws, which stops the
				// remaining downloads and skips the engine rebuild.
				this.downloadSoundFile(soundEntry.name, soundEntry.file);
				this.downloadProgress.incrementAndGet();
			}catch( Exception e ){
				 throw new RuntimeException("Error downloading sound file: " + soundEntry.name, e);
			}
		}

		// The repository is reloaded and the engine replaced so that the newly written files are
		// picked up; the old engine is destroyed before the new one is created.
		SoundRepository.reload();
		mc.sndManager.destroy();
		mc.sndManager = new SoundEngine();
		mc.sndManager.init(mc.gameSettings);

		this.downloading = false;
	}
	
	/**
	 * Each prefix is checked in turn and only at the start of the path; for example,
	 * "newmusic/calm1.ogg" becomes "music/calm1.ogg".
	 */
	private String remapDirectory(String path) {
		if(path.startsWith("newsound/")) path = path.replaceFirst("newsound/", "");
		if(path.startsWith("sound/")) path = path.replaceFirst("sound/", "");
		if(path.startsWith("streaming/")) path = path.replaceFirst("streaming/", "record/");
		if(path.startsWith("newmusic/")) path = path.replaceFirst("newmusic/", "music/");

		return path;
	}

	private static boolean isInsideFolder(File folder, File file) {
		try {
			File base = folder.getCanonicalFile();
			File target = file.getCanonicalFile();
			// Path.startsWith compares whole name elements, so a sibling folder such as "soundsX"
			// does not count as inside "sounds".
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside, so its entry is skipped.
			return false;
		}
	}

	private void downloadSoundFile(String name, File file) throws Exception {
        String url = resourceDomain + name;
		// The original key is used here, not the remapped name, and spaces are the only characters
		// encoded.
		url = url.replace(" ", "%20");

        LOGGER.info("Downloading File: {}", url);

		StreamUtils.transferDataAndClose(new BufferedInputStream(new URL(url).openStream()), new BufferedOutputStream(Files.newOutputStream(FileUtils.createNewFile(file).toPath())));
	}
	
	private static class SoundEntry {
		private final File file; // The file to be downloaded to.
		private final String name; // The path the file can be downloaded from.
		private final long size; // The expected size of the file.
		
		public SoundEntry(File file, String name, long size) {
			this.file = file;
			this.name = name;
			this.size = size;
		}
	}
}
