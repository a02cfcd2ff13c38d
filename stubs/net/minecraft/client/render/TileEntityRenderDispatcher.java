// Stand-in for the host game's tile entity renderer registry: counts its reloads; no tile entity renderer draws here.
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class TileEntityRenderDispatcher {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final TileEntityRenderDispatcher instance = new TileEntityRenderDispatcher();

	private int reloads;

	public void reload() {
		this.reloads++;
		LOGGER.debug("Tile entity renderers reloaded ({})", this.reloads);
	}
}
