/*
 * Gives painted planks one texture per dye colour, the same on every side, chosen from the
 * metadata.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.Nullable;

public class BlockModelPlanksPainted<T extends BlockLogic> extends BlockModelStandard<T> {
    /**
     * Sixteen slots indexed by each colour's blockMeta, filled once when the class loads with the
     * planks texture named after that colour's id.
     */
    public static final IconCoordinate[] texCoords = new IconCoordinate[16];

    static {
        for (DyeColor color : DyeColor.blockOrderedColors())
            texCoords[color.blockMeta] = TextureRegistry.getTexture("minecraft:block/planks/" + color.colorID);
    }

    public BlockModelPlanksPainted(Block<T> block) {
        super(block);
    }

    @Override
    @Nullable
    public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int meta) {
        // Only the low four bits of the metadata pick the slot, and side is ignored; for example,
        // meta 0x1F reads slot 15.
        return texCoords[meta & 15];
    }
}
