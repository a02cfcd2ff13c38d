// Stand-in for the host game's block tint registry: water blocks follow the water colour map, others are untinted.
package net.minecraft.client.render.block.color;

import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;

public class BlockColorDispatcher extends Dispatcher<Block<?>, BlockColor> {
	private static final BlockColorDispatcher INSTANCE = new BlockColorDispatcher();
	private static final BlockColor UNTINTED = new BlockColor(null, 0xFFFFFF);

	private BlockColorDispatcher() {
		BlockColor water = new BlockColor(Colorizers.water, 0x3F76E4);
		this.addDispatch(Blocks.FLUID_WATER_STILL, water);
		this.addDispatch(Blocks.FLUID_WATER_FLOWING, water);
	}

	public static BlockColorDispatcher getInstance() {
		return INSTANCE;
	}

	@Override
	protected BlockColor getDefault() {
		return UNTINTED;
	}
}
