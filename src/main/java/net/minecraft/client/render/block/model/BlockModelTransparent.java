/*
 * Standard block model that can skip faces where a block meets another block of the same id.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;

public class BlockModelTransparent<T extends BlockLogic> extends BlockModelStandard<T> {
	private final boolean renderInside;
	public BlockModelTransparent(Block<T> block, boolean renderInside) {
		super(block);
		this.renderInside = renderInside;
	}
	
	@Override
	public boolean shouldSideBeRendered(WorldSource blockAccess, AABB bounds, int x, int y, int z, @NotNull Side side) {
		// When renderInside is false, a face is dropped if the queried position holds this block's
		// id. Otherwise, or for any other id, the standard check decides.
		if (!this.renderInside && blockAccess.getBlockId(x, y, z) == this.block.id()) return false;
		return super.shouldSideBeRendered(blockAccess, bounds, x, y, z, side);
	}
	
}
