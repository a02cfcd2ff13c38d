// Stand-in for the host game's user pack: a zip file or a folder in the texture packs directory.
package net.minecraft.client.render.texturepack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;

public class TexturePackCustom extends TexturePack {
	private static final Logger LOGGER = LogUtils.getLogger();

	private final File file;
	private ZipFile zipFile;
	/** Name and description from manifest.json, or from pack.txt in older packs. */
	public String packName;
	public String packDescription = "";

	public TexturePackCustom(File file) {
		this.file = file;
		this.fileName = file.getName();
		this.packName = file.getName();
	}

	private static String relative(String path) {
		return path.startsWith("/") ? path.substring(1) : path;
	}

	@Override
	public void readZipFile() {
		if (this.file.isDirectory() || this.zipFile != null) {
			return;
		}
		try {
			this.zipFile = new ZipFile(this.file);
		} catch (IOException e) {
			throw new TexturePackException("Could not open pack '" + this.file + "'", e);
		}
	}

	@Override
	public void closeTexturePackFile() {
		if (this.zipFile != null) {
			try {
				this.zipFile.close();
			} catch (IOException e) {
				LOGGER.warn("Failed to close pack '{}'", this.file, e);
			}
			this.zipFile = null;
		}
	}

	/**
	 * Reads the pack's name and description from manifest.json, falling back to pack.txt.
	 */
	public void readTexturePackManifest() throws IOException {
		InputStream manifest = this.getResourceAsStream("manifest.json");
		if (manifest != null) {
			try (Reader reader = new InputStreamReader(manifest, StandardCharsets.UTF_8)) {
				JsonElement element = JsonParser.parseReader(reader);
				if (element.isJsonObject()) {
					JsonObject object = element.getAsJsonObject();
					JsonObject pack = object.has("pack") && object.get("pack").isJsonObject() ? object.getAsJsonObject("pack") : object;
					if (pack.has("name")) this.packName = pack.get("name").getAsString();
					if (pack.has("description")) this.packDescription = pack.get("description").getAsString();
				}
			} catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
				throw new IOException("Bad manifest in pack '" + this.file + "'", e);
			}
			return;
		}
		InputStream packTxt = this.getResourceAsStream("pack.txt");
		if (packTxt != null) {
			try (packTxt) {
				String[] lines = new String(packTxt.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n", 2);
				this.packDescription = lines[0];
			}
		}
	}

	@Override
	public InputStream getResourceAsStream(String path) {
		String name = relative(path);
		try {
			if (this.file.isDirectory()) {
				File f = new File(this.file, name);
				if (!f.isFile()) return null;
				return new ByteArrayInputStream(Files.readAllBytes(f.toPath()));
			}
			ZipFile zip = this.zipFile;
			if (zip == null) {
				try (ZipFile temp = new ZipFile(this.file)) {
					ZipEntry entry = temp.getEntry(name);
					return entry == null ? null : new ByteArrayInputStream(temp.getInputStream(entry).readAllBytes());
				}
			}
			ZipEntry entry = zip.getEntry(name);
			return entry == null ? null : zip.getInputStream(entry);
		} catch (IOException | IllegalStateException e) {
			LOGGER.warn("Failed to read '{}' from pack '{}'", path, this.file, e);
			return null;
		}
	}

	/**
	 * Names of the files directly in one folder of the pack, such as "lang".
	 */
	public List<String> getFileNames(String folder) {
		List<String> names = new ArrayList<>();
		if (this.file.isDirectory()) {
			String[] list = new File(this.file, folder).list();
			if (list != null) names.addAll(Arrays.asList(list));
			return names;
		}
		String prefix = folder + "/";
		try (ZipFile zip = new ZipFile(this.file)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(prefix) && name.indexOf('/', prefix.length()) < 0) names.add(name.substring(prefix.length()));
			}
		} catch (IOException e) {
			LOGGER.warn("Failed to list '{}' in pack '{}'", folder, this.file, e);
		}
		return names;
	}

	@Override
	public boolean hasFile(String path) {
		String name = relative(path);
		if (this.file.isDirectory()) {
			return new File(this.file, name).isFile();
		}
		ZipFile zip = this.zipFile;
		if (zip != null) {
			try {
				return zip.getEntry(name) != null;
			} catch (IllegalStateException e) {
				return false;
			}
		}
		try (ZipFile temp = new ZipFile(this.file)) {
			return temp.getEntry(name) != null;
		} catch (IOException e) {
			return false;
		}
	}
}
