// Stand-in for the host game's wool model: a cube whose texture is the dye colour in the metadata.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.Nullable;

public class BlockModelWool<T extends BlockLogic> extends BlockModelStandard<T> {
	public static final IconCoordinate[] texCoords = new IconCoordinate[16];

	static {
		for (DyeColor color : DyeColor.blockOrderedColors())
			texCoords[color.blockMeta] = TextureRegistry.getTexture("minecraft:block/wool/" + color.colorID);
	}

	public BlockModelWool(Block<T> block) {
		super(block);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int meta) {
		return texCoords[meta & 15];
	}
}
