/*
 * Draws a spike block as a thin base slab and, when the metadata says the spikes are raised, six
 * full-height crossed texture planes on top. The render method reads the metadata once and uses it
 * both to pick the spike texture and to decide whether the planes are drawn. Lighting is set once
 * on the tessellator before any plane vertices, so every plane shares the same light value.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicSpikes;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;

public class BlockModelSpikes<T extends BlockLogic> extends BlockModelStandard<T> {

	public BlockModelSpikes(Block<T> block) {
		super(block);
	}
	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource blockAccess, int x, int y, int z) {
		// The metadata is read once and reused for the texture lookup and the raised-spikes test
		// below.
		int meta = blockAccess.getBlockMetadata(x, y, z);
        // The east-side texture for this metadata is the only icon used on all six spike planes.
        IconCoordinate tex = this.getBlockTextureFromSideAndMetadata(Side.EAST, meta);

		// An override texture replaces the spike icon for every plane drawn below.
		if (renderBlocks.overrideBlockTexture != null)
			tex = renderBlocks.overrideBlockTexture;
        // The base slab is always drawn, even when the spikes are lowered. It covers the whole
        // footprint and is 0.1875 tall, which is three sixteenths of a block.
        renderBlocks.renderStandardBlock(tessellator, blockAccess, this, AABB.getTemporaryBB(0.0D, 0.0D, 0.0D, 1.0D, 0.1875D, 1.0D), x, y, z);

        // With the spikes lowered, only the slab is drawn and the method still returns true.
        if (BlockLogicSpikes.isSpikesUp(meta)) {
            // Stays 1.0 when the lightmap is in use, so the vertex color is plain white and the
            // lightmap coordinate alone carries the light.
            float brightness = 1.0F;
            if (LightmapHelper.isLightmapEnabled())
                tessellator.setLightmapCoord(block.getLightmapCoord(blockAccess, x, y, z));
            else
                brightness = renderBlocks.getBlockBrightness(blockAccess, x, y, z);

            // This must come before the vertices below, because the tessellator applies the
            // current color to each vertex it adds.
            tessellator.setColorOpaque_F(brightness, brightness, brightness);
            double u0 = tex.getIconUMin();
            double u1 = tex.getIconUMax();
            double v0 = tex.getIconVMin();
            double v1 = tex.getIconVMax();
            // The row bounds sit a quarter block either side of the centre. With the offsets used
            // below, the three Z-running planes land at x+0.1875, x+0.5 and x+0.8125.
            double rowXMin = x + 0.5D - 0.25D;
            double rowXMax = x + 0.5D + 0.25D;
            // These work out to z and z+1, so each X-running plane spans the full block depth.
            double blockZMin = z + 0.5D - 0.5D;
            double blockZMax = z + 0.5D + 0.5D;
            double blockXMin = x + 0.5D - 0.5D;
            double blockXMax = x + 0.5D + 0.5D;
            // These mirror the X row, putting the three X-running planes at z+0.1875, z+0.5 and
            // z+0.8125.
            double rowZMin = z + 0.5D - 0.25D;
            double rowZMax = z + 0.5D + 0.25D;
            // Three double-sided spike planes along the Z axis, then three along the X axis
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 1), blockZMin, u0, v0);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 0), blockZMin, u0, v1);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 0), blockZMax, u1, v1);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 1), blockZMax, u1, v0);
			// This second quad repeats the four corners in reverse order so the plane is visible
			// from both sides. The U values are swapped so the icon is not mirrored when seen from
			// the back.
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 1), blockZMax, u0, v0);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 0), blockZMax, u0, v1);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 0), blockZMin, u1, v1);
			tessellator.addVertexWithUV(rowXMin - 0.0625D, (y + 1), blockZMin, u1, v0);
			// This is the middle plane, at x+0.5, which is rowXMin plus a quarter.
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 1), blockZMin, u0, v0);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 0), blockZMin, u0, v1);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 0), blockZMax, u1, v1);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 1), blockZMax, u1, v0);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 1), blockZMax, u0, v0);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 0), blockZMax, u0, v1);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 0), blockZMin, u1, v1);
			tessellator.addVertexWithUV(rowXMin + 0.25D, (y + 1), blockZMin, u1, v0);
			// The far plane lists its corners from blockZMax first, so its winding is the opposite
			// of the near plane.
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 1), blockZMax, u0, v0);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 0), blockZMax, u0, v1);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 0), blockZMin, u1, v1);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 1), blockZMin, u1, v0);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 1), blockZMin, u0, v0);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 0), blockZMin, u0, v1);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 0), blockZMax, u1, v1);
			tessellator.addVertexWithUV(rowXMax + 0.0625D, (y + 1), blockZMax, u1, v0);
			// Each plane's top edge uses v0 and its bottom edge uses v1, so the whole icon is
			// stretched over a plane one block tall.
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMin - 0.0625D, u0, v0);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMin - 0.0625D, u0, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMin - 0.0625D, u1, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMin - 0.0625D, u1, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMin - 0.0625D, u0, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMin - 0.0625D, u0, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMin - 0.0625D, u1, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMin - 0.0625D, u1, v0);
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMin + 0.25D, u0, v0);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMin + 0.25D, u0, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMin + 0.25D, u1, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMin + 0.25D, u1, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMin + 0.25D, u0, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMin + 0.25D, u0, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMin + 0.25D, u1, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMin + 0.25D, u1, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMax + 0.0625D, u0, v0);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMax + 0.0625D, u0, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMax + 0.0625D, u1, v1);
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMax + 0.0625D, u1, v0);
			tessellator.addVertexWithUV(blockXMin, (y + 1), rowZMax + 0.0625D, u0, v0);
			tessellator.addVertexWithUV(blockXMin, (y + 0), rowZMax + 0.0625D, u0, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 0), rowZMax + 0.0625D, u1, v1);
			tessellator.addVertexWithUV(blockXMax, (y + 1), rowZMax + 0.0625D, u1, v0);
        }
	    // Always returns true, whether or not the spike planes were drawn.
	    return true;
	}
	
	/**
	 * Returns false, so the item form of this block is not shown as a 3D model.
	 */
	@Override
	public boolean shouldItemRender3d() {
		return false;
	}
}
