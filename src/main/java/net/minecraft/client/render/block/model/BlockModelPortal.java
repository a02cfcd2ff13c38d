/*
 * Draws a portal block with one texture per dye colour, looked up under a caller-supplied key
 * prefix, and hides faces where the same portal block sits at the checked position.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicPortal;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockModelPortal<T extends BlockLogicPortal> extends BlockModelTransparent<T> {
    /**
     * Indexed by DyeColor blockMeta; each slot holds the texture named by rootTexKey followed by
     * that colour's id.
     */
    protected IconCoordinate[] colors = new IconCoordinate[16];

    public BlockModelPortal(Block<T> block, String rootTexKey) {
        super(block, false);

        for (DyeColor color : DyeColor.values())
            colors[color.blockMeta] = TextureRegistry.getTexture(rootTexKey + color.colorID);

        // Places this model on render layer 1 as soon as it is constructed.
        onRenderLayer(1);
    }

    @Override
    public boolean shouldSideBeRendered(WorldSource blockAccess, AABB bounds, int x, int y, int z, @NotNull Side side) {
        // Returns false when the position handed in holds this same block id, so no face is drawn
        // against another block of this portal type. Every other position falls back to the
        // transparent model's normal check.
        if (blockAccess.getBlockId(x, y, z) == block.id()) {
            return false;
        }

        return super.shouldSideBeRendered(blockAccess, bounds, x, y, z, side);
    }

    @Nullable
    @Override
    public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
        // The block logic turns the metadata into a DyeColor, and that colour's blockMeta indexes
        // colors; side plays no part.
        return colors[block.getLogic().fromMetadata(data).blockMeta];
    }
}
