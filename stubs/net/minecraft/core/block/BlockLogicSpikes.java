// Stand-in for the host game's spikes: metadata bit 0 says whether the spikes are raised.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicSpikes extends BlockLogic {
	public BlockLogicSpikes(Block<?> block) {
		super(block, Material.metal);
	}

	public static boolean isSpikesUp(int meta) {
		return (meta & 1) != 0;
	}
}
