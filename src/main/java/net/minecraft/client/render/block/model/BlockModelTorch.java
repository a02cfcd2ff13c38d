/*
 * Draws a torch as a thin textured stick inside its block. render sets the colour or lightmap
 * value and reads the attachment side from the low metadata bits. It then passes a shifted foot
 * point and a lean to renderTorchAtAngle, which emits six groups of four vertices: a bottom cap, a
 * top cap and four side planes. Any override texture on the shared renderBlocks replaces the torch
 * texture, and the item form is not drawn as a 3D block.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;

public class BlockModelTorch<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelTorch(Block<T> block) {
		super(block);
	}
	
	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
        // With a lightmap, light goes through the tessellator's lightmap coordinate and the colour
        // stays full white. Without one, the colour is scaled by the block's brightness, except
        // that blocks with positive emission are drawn at full brightness.
        float brightness = 1.0F;
        if (LightmapHelper.isLightmapEnabled()) {
            tessellator.setLightmapCoord(this.block.getLightmapCoord(worldSource, x, y, z));
        } else {
            brightness = renderBlocks.getBlockBrightness(worldSource, x, y, z);

            if (this.block.emission > 0) {
                brightness = 1.0F;
            }
        }
        tessellator.setColorOpaque_F(brightness, brightness, brightness);
		// lean is how far the foot of the stick is pushed sideways. edgeOffset (0.5 - 0.4 = 0.1)
		// nudges the foot point toward the attached face, and height lifts wall torches by 0.2.
		double lean = 0.4;
		double edgeOffset = 0.5 - lean;
		double height = 0.2;
		
		// Lower three bits of the metadata hold the side the torch is attached to
		int direction = (worldSource.getBlockMetadata(x, y, z) & 7);
		// Directions 1 to 4 push the foot to the -X, +X, -Z or +Z face. 0 and the remaining values
		// 5 to 7 give an upright torch with no lift. For direction 1 the foot centre lands at x +
		// 0.5 - 0.1 - 0.4 = x + 0.0, on the -X face, and the top cap at x + 0.5 - 0.1 - 0.15 = x +
		// 0.25.
		switch (direction) {
			case 1:
				renderTorchAtAngle(tessellator, x - edgeOffset, y + (double) height, z, -lean, 0.0D);
				break;
			case 2:
				renderTorchAtAngle(tessellator, x + edgeOffset, y + (double) height, z, lean, 0.0D);
				break;
			case 3:
				renderTorchAtAngle(tessellator, x, y + (double) height, z - edgeOffset, 0.0D, -lean);
				break;
			case 4:
				renderTorchAtAngle(tessellator, x, y + (double) height, z + edgeOffset, 0.0D, lean);
				break;
			case 0:
			default:
				renderTorchAtAngle(tessellator, x, y, z, 0.0D, 0.0D);
				break;
		}
		
		return true;
	}
	
	/**
	 * Takes (x, y, z) as the block corner. The offsets move the foot by their full amount, move
	 * the top cap by 0.375 of it, and leave the upper edge of the side planes at y + 1 unmoved,
	 * which tilts the stick.
	 */
	public void renderTorchAtAngle(Tessellator tessellator, double x, double y, double z, double topOffsetX, double topOffsetZ) {
		// Always the bottom-side texture at metadata 0, so a subclass overriding
		// getBlockTextureFromSideAndMetadata changes what is drawn here.
		IconCoordinate texture = this.getBlockTextureFromSideAndMetadata(Side.BOTTOM, 0);
		if (this.renderBlocks.overrideBlockTexture != null) {
			texture = this.renderBlocks.overrideBlockTexture;
		}
		
		double minU = texture.getIconUMin();
		double maxU = texture.getIconUMax();
		double minV = texture.getIconVMin();
		double maxV = texture.getIconVMax();
		// Each cap samples a 2x2 texel patch of a 16-texel icon: the top cap texels 7-9 by 6-8,
		// the bottom cap texels 7-9 by 14 to the icon's lower edge.
		double topMinU = texture.getSubIconU(7.0D / 16D);
		double topMinV = texture.getSubIconV(6.0D / 16D);
		double topMaxU = texture.getSubIconU(9.0D / 16D);
		double topMaxV = texture.getSubIconV(8.0D / 16D);
		double bottomMinU = texture.getSubIconU(7.0D / 16D);
		double bottomMinV = texture.getSubIconV(14.0D / 16D);
		double bottomMaxU = texture.getSubIconU(9.0D / 16D);
		double bottomMaxV = maxV;

		// x and z now sit at the block centre, and the block min/max values span the whole block
		// around it, which is the width of the side planes.
		x += 0.5D;
		z += 0.5D;
		double blockMinX = x - 0.5D;
		double blockMaxX = x + 0.5D;
		double blockMinZ = z - 0.5D;
		double blockMaxZ = z + 0.5D;

		// halfWidth of 1/16 makes the stick two texels wide, and torchTopHeight puts the top cap
		// at 10/16 of a block.
		double halfWidth = 0.0625D;
		double torchTopHeight = 0.625D;

		tessellator.addVertexWithUV(x - halfWidth + topOffsetX, y + 0.0D, z + halfWidth + topOffsetZ, bottomMinU, bottomMaxV);
		tessellator.addVertexWithUV(x - halfWidth + topOffsetX, y + 0.0D, z - halfWidth + topOffsetZ, bottomMinU, bottomMinV);
		tessellator.addVertexWithUV(x + topOffsetX + halfWidth, y + 0.0D, z - halfWidth + topOffsetZ, bottomMaxU, bottomMinV);
		tessellator.addVertexWithUV(x + topOffsetX + halfWidth, y + 0.0D, z + halfWidth + topOffsetZ, bottomMaxU, bottomMaxV);

		// Offsets are scaled by 1 - 0.625 = 0.375, the point where a line from the shifted foot at
		// y to the unshifted edge at y + 1 crosses y + 0.625, so the cap stays on the slanted
		// stick.
		tessellator.addVertexWithUV(x + topOffsetX * (1.0D - torchTopHeight) - halfWidth, y + torchTopHeight, z + topOffsetZ * (1.0D - torchTopHeight) - halfWidth, topMinU, topMinV);
		tessellator.addVertexWithUV(x + topOffsetX * (1.0D - torchTopHeight) - halfWidth, y + torchTopHeight, z + topOffsetZ * (1.0D - torchTopHeight) + halfWidth, topMinU, topMaxV);
		tessellator.addVertexWithUV(x + topOffsetX * (1.0D - torchTopHeight) + halfWidth, y + torchTopHeight, z + topOffsetZ * (1.0D - torchTopHeight) + halfWidth, topMaxU, topMaxV);
		tessellator.addVertexWithUV(x + topOffsetX * (1.0D - torchTopHeight) + halfWidth, y + torchTopHeight, z + topOffsetZ * (1.0D - torchTopHeight) - halfWidth, topMaxU, topMinV);
		
		// Four side planes follow, two at x ± halfWidth running along Z and two at z ± halfWidth
		// running along X, each a full block wide and using the whole icon. Top vertices stay on
		// the block while bottom vertices take the offsets.
		tessellator.addVertexWithUV(x - halfWidth, y + 1.0D, blockMinZ, minU, minV);
		tessellator.addVertexWithUV(x - halfWidth + topOffsetX, y + 0.0D, blockMinZ + topOffsetZ, minU, maxV);
		tessellator.addVertexWithUV(x - halfWidth + topOffsetX, y + 0.0D, blockMaxZ + topOffsetZ, maxU, maxV);
		tessellator.addVertexWithUV(x - halfWidth, y + 1.0D, blockMaxZ, maxU, minV);
		
		tessellator.addVertexWithUV(x + halfWidth, y + 1.0D, blockMaxZ, minU, minV);
		tessellator.addVertexWithUV(x + topOffsetX + halfWidth, y + 0.0D, blockMaxZ + topOffsetZ, minU, maxV);
		tessellator.addVertexWithUV(x + topOffsetX + halfWidth, y + 0.0D, blockMinZ + topOffsetZ, maxU, maxV);
		tessellator.addVertexWithUV(x + halfWidth, y + 1.0D, blockMinZ, maxU, minV);
		
		tessellator.addVertexWithUV(blockMinX, y + 1.0D, z + halfWidth, minU, minV);
		tessellator.addVertexWithUV(blockMinX + topOffsetX, y + 0.0D, z + halfWidth + topOffsetZ, minU, maxV);
		tessellator.addVertexWithUV(blockMaxX + topOffsetX, y + 0.0D, z + halfWidth + topOffsetZ, maxU, maxV);
		tessellator.addVertexWithUV(blockMaxX, y + 1.0D, z + halfWidth, maxU, minV);
		
		tessellator.addVertexWithUV(blockMaxX, y + 1.0D, z - halfWidth, minU, minV);
		tessellator.addVertexWithUV(blockMaxX + topOffsetX, y + 0.0D, z - halfWidth + topOffsetZ, minU, maxV);
		tessellator.addVertexWithUV(blockMinX + topOffsetX, y + 0.0D, z - halfWidth + topOffsetZ, maxU, maxV);
		tessellator.addVertexWithUV(blockMinX, y + 1.0D, z - halfWidth, maxU, minV);
	}

	@Override
	public boolean shouldItemRender3d() {
		return false;
	}
}
