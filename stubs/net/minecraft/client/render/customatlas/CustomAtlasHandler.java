// Stand-in for the host game's custom atlas overrides: no pack format here carries them, so every lookup finds none.
package net.minecraft.client.render.customatlas;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texturepack.TexturePackList;

public class CustomAtlasHandler {
	/**
	 * The image a selected pack's custom atlas gives for the source path, or null to read the file itself.
	 */
	public static BufferedImage getTextureOverride(TexturePackList packs, String sourceImage) {
		return null;
	}
}
