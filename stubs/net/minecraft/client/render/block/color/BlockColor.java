// Stand-in for the host game's block tint: the colour a block is multiplied by, from a colour map or fixed.
package net.minecraft.client.render.block.color;

import net.minecraft.client.render.colorizer.Colorizer;
import net.minecraft.core.world.WorldSource;

public class BlockColor {
	private final Colorizer colorizer;
	private final int fallbackColor;

	/**
	 * @param colorizer the colour map to read in a world, or null for the fixed colour
	 */
	public BlockColor(Colorizer colorizer, int fallbackColor) {
		this.colorizer = colorizer;
		this.fallbackColor = fallbackColor;
	}

	public int getFallbackColor(int metadata, int renderLayer) {
		if (this.colorizer != null && this.colorizer.isEnabled()) {
			return this.colorizer.getColor(0.5, 1.0) & 0xFFFFFF;
		}
		return this.fallbackColor;
	}

	public int getWorldColor(WorldSource world, int x, int y, int z, int renderLayer) {
		if (this.colorizer != null && this.colorizer.isEnabled()) {
			return this.colorizer.getColor(world, x, y, z) & 0xFFFFFF;
		}
		return this.fallbackColor;
	}
}
