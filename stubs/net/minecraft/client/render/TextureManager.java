// Stand-in for the host game's texture manager: loads PNGs from the texture pack list into GL textures, stitches the atlases and ticks animated icons.
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.client.render.dynamictexture.DynamicTextureCustom;
import net.minecraft.client.render.dynamictexture.DynamicTextureFireflyJar;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Textures;

import org.slf4j.Logger;

public class TextureManager {
	private static final Logger LOGGER = LogUtils.getLogger();

	private final TexturePackList texturePackList;
	private final GameSettings gameSettings;
	private final Map<String, Texture> textures = new HashMap<>();
	private final List<DynamicTexture> dynamicTextures = new ArrayList<>();

	public TextureManager(TexturePackList texturePackList, GameSettings gameSettings) {
		this.texturePackList = texturePackList;
		this.gameSettings = gameSettings;
	}

	/**
	 * The GL texture of the image at path, read from the packs the first time it is asked for.
	 */
	public Texture loadTexture(String path) {
		Texture texture = this.textures.get(path);
		if (texture == null) {
			texture = new Texture();
			texture.generate();
			texture.setupTexture(this.getImage(path));
			this.textures.put(path, texture);
		}
		return texture;
	}

	public void bindTexture(Texture texture) {
		if (texture != null) {
			texture.bind();
		}
	}

	/**
	 * The image at path from the highest priority pack that has it, or the missing texture.
	 */
	public BufferedImage getImage(String path) {
		InputStream stream = this.texturePackList.getResourceAsStream(path);
		BufferedImage image = stream == null ? null : Textures.readImage(stream);
		return image == null ? Textures.missingTexture : image;
	}

	/**
	 * Reads every loaded texture and every atlas again from the current packs.
	 */
	public void refreshTexturesAndDisplayErrors() {
		for (Map.Entry<String, Texture> entry : this.textures.entrySet()) {
			try {
				entry.getValue().setupTexture(this.getImage(entry.getKey()));
			} catch (RuntimeException e) {
				LOGGER.error("Failed to reload texture '{}'", entry.getKey(), e);
			}
		}
		this.stitchAtlases();
	}

	/**
	 * Advances each animated icon one tick and uploads its pixels.
	 */
	public void updateDynamicTextures(boolean isPaused) {
		for (DynamicTexture dynamicTexture : this.dynamicTextures) {
			try {
				if (dynamicTexture.runUpdates(isPaused)) {
					dynamicTexture.update();
					dynamicTexture.upload();
				}
			} catch (RuntimeException e) {
				LOGGER.error("Animated texture '{}' failed", dynamicTexture.targetTexture, e);
			}
		}
	}

	private void stitchAtlases() {
		this.dynamicTextures.clear();
		for (Map.Entry<String, AtlasStitcher> entry : TextureRegistry.stitcherMap.entrySet()) {
			AtlasStitcher atlas = entry.getValue();
			if (atlas.textureMap.isEmpty()) {
				continue;
			}
			try {
				atlas.preinit();
				List<DynamicTexture> animated = new ArrayList<>();
				if (this.gameSettings.customAnimations.value) {
					for (IconCoordinate icon : atlas.textureMap.values()) {
						if (icon.getImageStorage() != null && icon.hasMeta("animation")) {
							try {
								animated.add(new DynamicTextureCustom(icon, icon.getMeta("animation", AnimationProperties.class)));
							} catch (RuntimeException e) {
								LOGGER.error("Bad animation for '{}'", icon, e);
							}
						}
					}
				}
				// Firefly lanterns glow: their icons pulse through the firefly jar texture.
				for (IconCoordinate icon : atlas.textureMap.values()) {
					if (atlas == TextureRegistry.blockAtlas && icon.getImageStorage() != null && icon.namespaceId.value().startsWith("lantern_firefly/")) {
						animated.add(new DynamicTextureFireflyJar(icon));
					}
				}
				atlas.init();
				for (DynamicTexture dynamicTexture : animated) {
					dynamicTexture.postInit();
				}
				this.dynamicTextures.addAll(animated);
				LOGGER.info("Stitched atlas '{}': {} icons, {} animated", entry.getKey(), atlas.textureMap.size(), animated.size());
			} catch (RuntimeException e) {
				LOGGER.error("Failed to stitch atlas '{}'", entry.getKey(), e);
			}
		}
	}
}
