// Stand-in for the host game's vertical slab: half a block drawn with another block's textures.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicVerticalSlab extends BlockLogic {
	public final Block<?> modelBlock;
	public final int modelBlockMetadata;

	public BlockLogicVerticalSlab(Block<?> block, Block<?> modelBlock, int modelBlockMetadata, Material material) {
		super(block, material);
		this.modelBlock = modelBlock;
		this.modelBlockMetadata = modelBlockMetadata;
		setBlockBounds(0.0, 0.0, 0.0, 1.0, 1.0, 0.5);
	}
}
