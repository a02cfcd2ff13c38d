// Stand-in for the host game's grass block model: a cube with top/bottom/side textures.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelGrass<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelGrass(Block<T> block) {
		super(block);
	}
}
