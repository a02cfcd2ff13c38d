// Stand-in for the host game's .obj file block model: drawn as a cube, keeping the model's resource path.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelObj<T extends BlockLogic> extends BlockModelStandard<T> {
	public final String modelPath;

	public BlockModelObj(Block<T> block, String modelPath) {
		super(block);
		this.modelPath = modelPath;
	}
}
