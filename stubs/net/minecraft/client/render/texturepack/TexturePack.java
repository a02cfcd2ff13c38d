// Stand-in for the host game's texture pack: a named source of resource files looked up by path.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;

import net.minecraft.client.Minecraft;

public abstract class TexturePack {
	/** The file or folder name, as saved in the options. */
	public String fileName;
	/** Identifies this pack's file state in the pack list's cache. */
	public String packId;

	/**
	 * Opens the pack's file so resources can be read.
	 */
	public void readZipFile() {
	}

	public void closeTexturePackFile() {
	}

	/**
	 * Frees what the pack holds once it is no longer listed.
	 */
	public void disposeOfTexturePack(Minecraft mc) {
		this.closeTexturePackFile();
	}

	/**
	 * @param path an absolute resource path such as "/assets/minecraft/textures/gui/background.png"
	 * @return the file's data, or null when the pack lacks it
	 */
	public abstract InputStream getResourceAsStream(String path);

	public abstract boolean hasFile(String path);

	@Override
	public String toString() {
		return this.fileName;
	}
}
