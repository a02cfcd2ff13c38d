/*
 * Draws a piston head as a thin plate on the side it faces, plus a square shaft of four textured
 * quads running back from that plate, and chooses the texture for each side of the plate. render
 * draws the fully extended form. renderPistonHeadNoCulling lets a caller pick a half-length shaft
 * and forces every plate face to be drawn. Both go through renderPistonHead, which reads the
 * facing from metadata and sets per-direction uv rotations on the shared renderBlocks. It then
 * draws the plate through renderStandardBlock, which asks getBlockTextureFromSideAndMetadata for
 * each side, emits the shaft quads itself, and finally resets renderBlocks.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockModelPistonHead extends BlockModelStandard<BlockLogicPistonHead> {
    /**
     * Texture for the plate's sides that are neither its front nor its back; see
     * getBlockTextureFromSideAndMetadata.
     */
    protected IconCoordinate pistonHead;
    /**
     * Texture for the four shaft quads, cut to a strip shaftThickness wide and as long as the
     * drawn shaft.
     */
    protected IconCoordinate pistonShaft;
    /**
     * Front-face textures, one per piston type; the dry and steel ones also serve as the plate's
     * back face.
     */
    protected IconCoordinate pistonDry = TextureRegistry.getTexture("minecraft:block/piston/face");
    protected IconCoordinate pistonSticky = TextureRegistry.getTexture("minecraft:block/piston_sticky/face");
    protected IconCoordinate pistonSteel = TextureRegistry.getTexture("minecraft:block/piston_steel/face");
    /**
     * When non-null this is used for the front face whatever piston type the metadata holds;
     * setting it back to null restores the type-based choice.
     */
    @Nullable
    public IconCoordinate faceTextureOverride;
    /**
     * Both values are fractions of a block: the plate is headThickness deep along the facing axis,
     * and the shaft is a square of side shaftThickness centred in the block.
     */
    protected final double headThickness;
    protected final double shaftThickness;

    public BlockModelPistonHead(Block<BlockLogicPistonHead> block, IconCoordinate pistonHead, IconCoordinate pistonShaft) {
        // The defaults give a quarter-block plate and a shaft that spans 0.375 to 0.625 on both
        // cross axes.
        this(block, pistonHead, pistonShaft, 0.25, 0.25);
    }

    public BlockModelPistonHead(Block<BlockLogicPistonHead> block, IconCoordinate pistonHead, IconCoordinate pistonShaft, double headThickness, double shaftThickness) {
        super(block);
        this.pistonHead = pistonHead;
        this.pistonShaft = pistonShaft;
        this.headThickness = headThickness;
        this.shaftThickness = shaftThickness;
    }

    @Override
    public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
        // Always draws the fully extended form, and always returns true because renderPistonHead
        // never reports failure.
        return renderPistonHead(tessellator, worldSource, block, x, y, z, true);
    }

    /**
     * Turns renderAllFaces on only for this one draw, so the plate's faces are emitted even where
     * the usual side checks would skip them. It is turned off afterwards so later blocks drawn
     * through the shared renderBlocks are culled as usual. Passing false for fullExtension halves
     * both the shaft length and its texture span.
     */
    public void renderPistonHeadNoCulling(Tessellator tessellator, WorldSource worldSource, Block<BlockLogicPistonHead> block, int x, int y, int z, boolean fullExtension) {
        renderBlocks.renderAllFaces = true;
        renderPistonHead(tessellator, worldSource, block, x, y, z, fullExtension);
        renderBlocks.renderAllFaces = false;
    }

    /**
     * Passing null clears the override.
     */
    public void setFaceTextureOverride(@Nullable IconCoordinate faceTexture) {
        faceTextureOverride = faceTexture;
    }

    protected boolean renderPistonHead(Tessellator tessellator, WorldSource worldSource, Block<BlockLogicPistonHead> block, int x, int y, int z, boolean fullExtension) {
        int metadata = worldSource.getBlockMetadata(x, y, z);
        Direction direction = BlockLogicPistonHead.getDirectionFromMeta(metadata);
        float brightness = 1.0F;
        // With a lightmap, the tessellator gets the block's lightmap coordinate and brightness
        // stays 1.0. Otherwise the block brightness is read here and multiplied into each shaft
        // quad's grey shade below.
        if (LightmapHelper.isLightmapEnabled()) {
            tessellator.setLightmapCoord(block.getLightmapCoord(worldSource, x, y, z));
        } else {
            brightness = renderBlocks.getBlockBrightness(worldSource, x, y, z);
        }

        // At full extension the shaft is one block long and shows the whole shaft texture height.
        // Otherwise it is half a block long, and getSubIconV(width) cuts the texture to half its
        // height.
        float extension = fullExtension ? 1.0F : 0.5F;
        double width = fullExtension ? 1.0 : 0.5;
        // Each case sets the uv rotations the plate needs for that facing, draws the plate as a
        // slab headThickness deep against the facing side, then draws four shaft faces running
        // back from the plate's inner surface by extension. Each face gets its own shade: 0.8 and
        // 0.6 for a vertical shaft; 0.6 for the side faces, 0.5 for the lower face and full
        // brightness for the upper face of a horizontal shaft.
        switch (direction) {
            case DOWN: {
                renderBlocks.uvRotateEast = 3;
                renderBlocks.uvRotateWest = 3;
                renderBlocks.uvRotateSouth = 3;
                renderBlocks.uvRotateNorth = 3;
                // The plate fills y from 0 to headThickness of this cell. With the defaults the
                // shaft runs from y+0.25 to y+1.25 at full extension, a quarter block into the
                // cell above, or to y+0.75 at half extension.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(0.0, 0.0, 0.0, 1.0, this.headThickness, 1.0), x, y, z);
                // The first coordinate pair of each shaft call is given in opposite order for
                // opposite faces. This reverses the quad's vertex order, so the two faces wind in
                // opposite directions.
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + this.headThickness, (double)y + this.headThickness + (double)extension, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.8F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + this.headThickness, (double)y + this.headThickness + (double)extension, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.8F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + this.headThickness, (double)y + this.headThickness + (double)extension, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.6F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + this.headThickness, (double)y + this.headThickness + (double)extension, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.6F, width);
                break;
            }
            case UP: {
                // This mirrors DOWN: the plate sits from 1-headThickness to 1, and the shaft ends
                // at y+1-headThickness. With the defaults at full extension it starts at y-0.25,
                // reaching into the cell below.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(0.0, 1.0 - this.headThickness, 0.0, 1.0, 1.0, 1.0), x, y, z);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y - this.headThickness + 1.0 - (double)extension, (double)y - this.headThickness + 1.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.8F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y - this.headThickness + 1.0 - (double)extension, (double)y - this.headThickness + 1.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.8F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y - this.headThickness + 1.0 - (double)extension, (double)y - this.headThickness + 1.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.6F, width);
                this.renderHeadTopBottom(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y - this.headThickness + 1.0 - (double)extension, (double)y - this.headThickness + 1.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.6F, width);
                break;
            }
            case NORTH: {
                renderBlocks.uvRotateSouth = 1;
                renderBlocks.uvRotateNorth = 2;
                // The plate sits at z from 0 to headThickness, and the shaft extends toward +z
                // from z+headThickness.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(0.0, 0.0, 0.0, 1.0, 1.0, this.headThickness), x, y, z);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + this.headThickness, (double)z + this.headThickness + (double)extension, brightness * 0.6F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + this.headThickness, (double)z + this.headThickness + (double)extension, brightness * 0.6F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + this.headThickness, (double)z + this.headThickness + (double)extension, brightness * 0.5F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + this.headThickness, (double)z + this.headThickness + (double)extension, brightness, width);
                break;
            }
            case SOUTH: {
                renderBlocks.uvRotateSouth = 2;
                renderBlocks.uvRotateNorth = 1;
                renderBlocks.uvRotateTop = 3;
                renderBlocks.uvRotateBottom = 3;
                // The plate sits at the +z end, and the shaft runs back toward -z from
                // z+1-headThickness by extension.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(0.0, 0.0, 1.0 - this.headThickness, 1.0, 1.0, 1.0), x, y, z);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z - this.headThickness + 1.0 - (double)extension, (double)z - this.headThickness + 1.0, brightness * 0.6F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z - this.headThickness + 1.0 - (double)extension, (double)z - this.headThickness + 1.0, brightness * 0.6F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 - this.shaftThickness / 2.0, (double)x + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z - this.headThickness + 1.0 - (double)extension, (double)z - this.headThickness + 1.0, brightness * 0.5F, width);
                this.renderHeadNorthSouth(tessellator, (double)x + 0.5 + this.shaftThickness / 2.0, (double)x + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z - this.headThickness + 1.0 - (double)extension, (double)z - this.headThickness + 1.0, brightness, width);
                break;
            }
            case WEST: {
                renderBlocks.uvRotateEast = 1;
                renderBlocks.uvRotateWest = 2;
                renderBlocks.uvRotateTop = 2;
                renderBlocks.uvRotateBottom = 1;
                // The plate sits at x from 0 to headThickness, and the shaft extends toward +x
                // from x+headThickness.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(0.0, 0.0, 0.0, this.headThickness, 1.0, 1.0), x, y, z);
                this.renderHeadEastWest(tessellator, (double)x + this.headThickness, (double)x + this.headThickness + (double)extension, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.5F, width);
                this.renderHeadEastWest(tessellator, (double)x + this.headThickness, (double)x + this.headThickness + (double)extension, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness, width);
                this.renderHeadEastWest(tessellator, (double)x + this.headThickness, (double)x + this.headThickness + (double)extension, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.6F, width);
                this.renderHeadEastWest(tessellator, (double)x + this.headThickness, (double)x + this.headThickness + (double)extension, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.6F, width);
                break;
            }
            case EAST: {
                renderBlocks.uvRotateEast = 2;
                renderBlocks.uvRotateWest = 1;
                renderBlocks.uvRotateTop = 1;
                renderBlocks.uvRotateBottom = 2;
                // The plate sits at the +x end. With the defaults at full extension the shaft
                // spans x-0.25 to x+0.75, reaching into the cell on the -x side.
                renderBlocks.renderStandardBlock(tessellator, worldSource, this, AABB.getTemporaryBB(1.0 - this.headThickness, 0.0, 0.0, 1.0, 1.0, 1.0), x, y, z);
                this.renderHeadEastWest(tessellator, (double)x - this.headThickness + 1.0 - (double)extension, (double)x - this.headThickness + 1.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.5F, width);
                this.renderHeadEastWest(tessellator, (double)x - this.headThickness + 1.0 - (double)extension, (double)x - this.headThickness + 1.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness, width);
                this.renderHeadEastWest(tessellator, (double)x - this.headThickness + 1.0 - (double)extension, (double)x - this.headThickness + 1.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 - this.shaftThickness / 2.0, brightness * 0.6F, width);
                this.renderHeadEastWest(tessellator, (double)x - this.headThickness + 1.0 - (double)extension, (double)x - this.headThickness + 1.0, (double)y + 0.5 + this.shaftThickness / 2.0, (double)y + 0.5 - this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, (double)z + 0.5 + this.shaftThickness / 2.0, brightness * 0.6F, width);
            }
        }

        // This runs after every branch, once the plate and shaft are drawn, so the per-direction
        // state set on the shared renderBlocks is reset before the next block is drawn.
        renderBlocks.resetRenderBlocks();
        return true;
    }

    /**
     * Emits one quad parallel to the y axis for a vertical shaft. The vertices go (xMin,zMin) top
     * then bottom, then (xMax,zMax) bottom then top, so equal x values give a face of constant x
     * and equal z values a face of constant z. u covers only the texture's centre strip, 0.375 to
     * 0.625 with the default thickness. v runs from the icon's top edge to width, so a
     * half-extended shaft shows the upper half.
     */
    private void renderHeadTopBottom(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
        // A texture override on renderBlocks replaces the shaft texture, and the same u and v
        // sub-range is cut from it.
        IconCoordinate icon = this.renderBlocks.overrideBlockTexture != null ? this.renderBlocks.overrideBlockTexture : this.pistonShaft;
        double uMin = icon.getSubIconU(0.5 - this.shaftThickness / 2.0);
        double vMin = icon.getIconVMin();
        double uMax = icon.getSubIconU(0.5 + this.shaftThickness / 2.0);
        double vMax = icon.getSubIconV(width);
        tessellator.setColorOpaque_F(brightness, brightness, brightness);
        tessellator.addVertexWithUV(xMin, yMax, zMin, uMax, vMax);
        tessellator.addVertexWithUV(xMin, yMin, zMin, uMax, vMin);
        tessellator.addVertexWithUV(xMax, yMin, zMax, uMin, vMin);
        tessellator.addVertexWithUV(xMax, yMax, zMax, uMin, vMax);
    }

    /**
     * Uses the same texture sub-range as renderHeadTopBottom, but the quad runs along z, with v
     * growing from zMin to zMax. Equal x values give a face of constant x spanning y; equal y
     * values give a face of constant y spanning x.
     */
    private void renderHeadNorthSouth(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
        IconCoordinate icon = this.renderBlocks.overrideBlockTexture != null ? this.renderBlocks.overrideBlockTexture : this.pistonShaft;
        double uMin = icon.getSubIconU(0.5 - this.shaftThickness / 2.0);
        double vMin = icon.getIconVMin();
        double uMax = icon.getSubIconU(0.5 + this.shaftThickness / 2.0);
        double vMax = icon.getSubIconV(width);
        tessellator.setColorOpaque_F(brightness, brightness, brightness);
        tessellator.addVertexWithUV(xMin, yMin, zMax, uMax, vMax);
        tessellator.addVertexWithUV(xMin, yMin, zMin, uMax, vMin);
        tessellator.addVertexWithUV(xMax, yMax, zMin, uMin, vMin);
        tessellator.addVertexWithUV(xMax, yMax, zMax, uMin, vMax);
    }

    /**
     * The quad runs along x, with v growing from xMin to xMax. Equal y values give a face of
     * constant y spanning z; equal z values give a face of constant z spanning y.
     */
    private void renderHeadEastWest(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
        IconCoordinate icon = this.renderBlocks.overrideBlockTexture != null ? this.renderBlocks.overrideBlockTexture : this.pistonShaft;
        double uMin = icon.getSubIconU(0.5 - this.shaftThickness / 2.0);
        double vMin = icon.getIconVMin();
        double uMax = icon.getSubIconU(0.5 + this.shaftThickness / 2.0);
        double vMax = icon.getSubIconV(width);
        tessellator.setColorOpaque_F(brightness, brightness, brightness);
        tessellator.addVertexWithUV(xMax, yMin, zMin, uMax, vMax);
        tessellator.addVertexWithUV(xMin, yMin, zMin, uMax, vMin);
        tessellator.addVertexWithUV(xMin, yMax, zMax, uMin, vMin);
        tessellator.addVertexWithUV(xMax, yMax, zMax, uMin, vMax);
    }

    @Override
    public boolean shouldItemRender3d() {
        // Items draw this model flat rather than as a 3D block.
        return false;
    }

    @Override
    @Nullable
    public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
        Direction direction = BlockLogicPistonHead.getDirectionFromMeta(data);
        // The front face gets the override if one is set, otherwise the texture for piston type 0,
        // 1 or 2 in the metadata. Any other type value falls through to the final return; the
        // front is not the opposite side, so it gets pistonHead.
        if (side.getDirection() == direction) {
            if (this.faceTextureOverride != null) {
                return this.faceTextureOverride;
            }

            switch(BlockLogicPistonHead.getPistonType(data)) {
                case 0:
                    return this.pistonDry;
                case 1:
                    return this.pistonSticky;
                case 2:
                    return this.pistonSteel;
            }
        }

        // The back face, opposite the facing, gets the steel face only for the steel piston head
        // block and the dry face for every other head, sticky ones included. The four remaining
        // sides get pistonHead.
        boolean isSteel = block == Blocks.PISTON_HEAD_STEEL;
        return side.getDirection() != direction.getOpposite() ? pistonHead : isSteel ? pistonSteel : pistonDry;
    }
}
