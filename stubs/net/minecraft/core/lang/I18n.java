// Stand-in for the host game's translator: looks keys up in the current language's lang files (the program's, the game directory's languages folder, the selected asset packs'), the key itself when missing.
package net.minecraft.core.lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackCustom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n {
	private static final Logger LOGGER = LoggerFactory.getLogger(I18n.class);
	public static final String DEFAULT_LANGUAGE = "en_US";
	private static final I18n INSTANCE = new I18n();

	private Language currentLanguage;

	private I18n() {
		reload(DEFAULT_LANGUAGE);
	}

	public static I18n getInstance() {
		return INSTANCE;
	}

	public void reload(String code) {
		Map<String, String> entries = new HashMap<>();
		if (!DEFAULT_LANGUAGE.equals(code)) loadInto(DEFAULT_LANGUAGE, entries);
		loadInto(code, entries);
		this.currentLanguage = new Language(code, entries);
	}

	/**
	 * Reads the code's lang file from the program, then from the game directory's languages folder,
	 * then from the selected asset packs, each later one overriding the keys it holds.
	 */
	private static void loadInto(String code, Map<String, String> entries) {
		String path = "/lang/" + code + ".lang";
		read(I18n.class.getResourceAsStream(path), path, entries);
		Minecraft mc = Minecraft.getMinecraft();
		if (mc == null) return;
		File file = new File(new File(mc.getMinecraftDir(), "languages"), code + ".lang");
		if (file.isFile()) {
			try {
				read(new FileInputStream(file), file.getPath(), entries);
			} catch (IOException e) {
				LOGGER.warn("Failed to read language file {}", file, e);
			}
		}
		if (mc.texturePackList == null) return;
		for (TexturePack pack : mc.texturePackList.selectedPacks) {
			read(pack.getResourceAsStream(path), pack.fileName + path, entries);
		}
	}

	private static void read(InputStream stream, String path, Map<String, String> entries) {
		try (InputStream in = stream) {
			if (in == null) {
				LOGGER.debug("No language file {}", path);
				return;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				int eq = line.indexOf('=');
				if (eq <= 0) continue;
				entries.put(line.substring(0, eq).trim(), line.substring(eq + 1));
			}
		} catch (IOException e) {
			LOGGER.warn("Failed to read language file {}", path, e);
		}
	}

	public List<String> getAvailableLanguages() {
		TreeSet<String> codes = new TreeSet<>();
		codes.add(DEFAULT_LANGUAGE);
		try {
			Enumeration<URL> roots = I18n.class.getClassLoader().getResources("lang");
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if ("file".equals(url.getProtocol())) {
					try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
						addCodes(files.map(f -> f.getFileName().toString()).toList(), codes);
					}
				} else if ("jar".equals(url.getProtocol())) {
					URLConnection connection = url.openConnection();
					if (connection instanceof JarURLConnection) {
						JarFile jar = ((JarURLConnection) connection).getJarFile();
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							if (name.startsWith("lang/") && name.endsWith(".lang") && name.indexOf('/', 5) < 0) {
								codes.add(name.substring(5, name.length() - 5));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.warn("Failed to list languages", e);
		}
		Minecraft mc = Minecraft.getMinecraft();
		if (mc != null) {
			String[] names = new File(mc.getMinecraftDir(), "languages").list();
			if (names != null) addCodes(Arrays.asList(names), codes);
			if (mc.texturePackList != null) {
				for (TexturePack pack : mc.texturePackList.selectedPacks) {
					if (pack instanceof TexturePackCustom) addCodes(((TexturePackCustom) pack).getFileNames("lang"), codes);
				}
			}
		}
		return new ArrayList<>(codes);
	}

	private static void addCodes(List<String> names, TreeSet<String> codes) {
		for (String name : names) {
			if (name.endsWith(".lang")) codes.add(name.substring(0, name.length() - 5));
		}
	}

	public Language getCurrentLanguage() {
		return this.currentLanguage;
	}

	public String translateKey(String key) {
		String value = this.currentLanguage.get(key);
		return value != null ? value : key;
	}

	public String translateKeyAndFormat(String key, Object... args) {
		String value = translateKey(key);
		try {
			return String.format(value, args);
		} catch (IllegalFormatException e) {
			return value;
		}
	}
}
