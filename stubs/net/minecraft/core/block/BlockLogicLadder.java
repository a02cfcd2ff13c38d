// Stand-in for the host game's ladder: the side it hangs on sits in the metadata.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Side;

public class BlockLogicLadder extends BlockLogic {
	public BlockLogicLadder(Block<?> block) {
		super(block, Material.decoration);
	}

	public int getMetaForSide(Side side) {
		switch (side) {
			case NORTH: return 0;
			case EAST: return 1;
			case SOUTH: return 2;
			case WEST: return 3;
			default: return 0;
		}
	}
}
