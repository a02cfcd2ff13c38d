// Stand-in for the host game's axis-aligned (log-like) block model: a cube with top/side textures.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelAxisAligned<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelAxisAligned(Block<T> block) {
		super(block);
	}
}
