// Stand-in for the host game's fluids: a flowing fluid runs down into empty space below it.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;

import java.util.Random;

public class BlockLogicFluid extends BlockLogic {
	public final boolean flowing;

	public BlockLogicFluid(Block<?> block, Material material, boolean flowing) {
		super(block, material);
		this.flowing = flowing;
	}

	/**
	 * The part of the block above the fluid's surface: a source (0) leaves 1/9 empty, and each
	 * level of spread leaves another ninth. Falling fluid (8 and up) counts as a source.
	 */
	public static float getWaterVolume(int meta) {
		if (meta >= 8) meta = 0;
		return (meta + 1) / 9.0F;
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if (this.flowing && y > 0 && world.getBlockId(x, y - 1, z) == 0) {
			world.setBlockWithNotify(x, y - 1, z, this.block.id());
		}
	}
}
