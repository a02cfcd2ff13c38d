// Stand-in for the host game's built-in pack: resources read from the program's jar or classpath.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;

public class TexturePackDefault extends TexturePack {
	public TexturePackDefault() {
		this.fileName = "Default";
		this.packId = "default";
	}

	private static String absolute(String path) {
		return path.startsWith("/") ? path : "/" + path;
	}

	@Override
	public InputStream getResourceAsStream(String path) {
		return TexturePackDefault.class.getResourceAsStream(absolute(path));
	}

	@Override
	public boolean hasFile(String path) {
		return TexturePackDefault.class.getResource(absolute(path)) != null;
	}
}
