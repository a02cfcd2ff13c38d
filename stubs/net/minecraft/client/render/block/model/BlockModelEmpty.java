// Stand-in for the host game's empty block model: draws nothing, for blocks with no shape of their own.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockModelEmpty<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelEmpty(Block<T> block) {
		super(block);
	}

	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		return false;
	}

	@Override
	public void renderStandalone(@NotNull Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
	}

	@Override
	public boolean shouldItemRender3d() {
		return false;
	}
}
