// Stand-in for the host game's pumpkin crop: five growth stages in the metadata, grown by ticks.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;

import java.util.Random;

public class BlockLogicCropsPumpkin extends BlockLogic {
	public static final int MAX_STAGE = 4;

	public BlockLogicCropsPumpkin(Block<?> block) {
		super(block, Material.plant);
		setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.25, 1.0);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		int meta = world.getBlockMetadata(x, y, z);
		if (meta < MAX_STAGE && random.nextInt(5) == 0) world.setBlockMetadataWithNotify(x, y, z, meta + 1);
	}
}
