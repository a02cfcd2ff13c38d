/*
 * Draws a block model as world geometry and as a standalone item, picking one icon per side from
 * four texture layers. World rendering goes through one static RenderBlocks instance; the wrapper
 * methods set a flag on it, call render, then clear the flag, so these calls must not interleave
 * on that shared instance. Standalone rendering sets the GL colour, shifts the block to the
 * origin, and draws six faces from the base layer. When the overbright layer holds any icon, it
 * then draws a second pass at full brightness and full lightmap. Side lookups prefer a retro layer
 * when it holds any icon and isRetro() returns true, and the setters return this so calls can be
 * chained.
 */
package net.minecraft.client.render.block.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;
import org.useless.dragonfly.DisplayPos;

public class BlockModelStandard<T extends BlockLogic> extends BlockModel<T> {
	/**
	 * One instance shared by every model of this class and its subclasses, so its flags
	 * (renderAllFaces, overrideBlockTexture, overbright) act as global state for whichever render
	 * call is running.
	 */
	protected static final RenderBlocks renderBlocks = new RenderBlocks();

	/**
	 * Default item display transforms, registered under string context ids in the constructor; the
	 * two third-person entries hold identical values, and the two first-person entries differ only
	 * in one value (45 versus 225).
	 */
	protected static final DisplayPos DEFAULT_BLOCK_GUI = new DisplayPos(
		0, 0, 0, 30, 225, 0, 0.625F, 0.625F, 0.625F
	);

	protected static final DisplayPos DEFAULT_BLOCK_GROUND = new DisplayPos(
		0, 0.1875F, 0, 0, 0, 0, 0.25F, 0.25F, 0.25F
	);

	protected static final DisplayPos DEFAULT_BLOCK_FIXED = new DisplayPos(
		0, 0, 0, 0, 0, 0, 0.5F, 0.5F, 0.5F
	);

	protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND = new DisplayPos(
		0, 0.15625F, 0, 75, 45, 0, 0.375F, 0.375F, 0.375F
	);

	protected static final DisplayPos DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND = new DisplayPos(
		0, 0.15625F, 0, 75, 45, 0, 0.375F, 0.375F, 0.375F
	);

	protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND = new DisplayPos(
		0, 0, 0, 0, 45, 0, 0.4F, 0.4F, 0.4F
	);

	protected static final DisplayPos DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND = new DisplayPos(
		0, 0, 0, 0, 225, 0, 0.4F, 0.4F, 0.4F
	);

	public static final IconCoordinate BLOCK_TEXTURE_MISSING = TextureRegistry.getTexture("minecraft:block/texture_missing");


	/**
	 * Every side of the base layer starts with this icon, so the base layer reports a texture from
	 * construction onwards.
	 */
	public static final IconCoordinate BLOCK_TEXTURE_UNASSIGNED = TextureRegistry.getTexture("minecraft:block/texture_unassigned");

	/**
	 * When non-null, replaces the block's own bounds for standalone and item rendering; set
	 * through withCustomItemBounds.
	 */
	@Nullable
	public AABB itemRenderBounds = null;
	/**
	 * Returned unchanged by renderLayer(); defaults to 0 and is changed through onRenderLayer.
	 */
	public int renderLayer = 0;

	/**
	 * Layer ids accepted by setTex and setAllTextures; any other value matches no switch case and
	 * leaves every layer unchanged.
	 */
	public static final int BLOCK_TEXTURES = 0;

	public static final int OVERBRIGHT_TEXTURES = 1;

	public static final int RETRO_BLOCK_TEXTURES = 2;

	public static final int RETRO_OVERBRIGHT_TEXTURES = 3;

	protected final TextureLayer blockTextures = new TextureLayer().setAll(BLOCK_TEXTURE_UNASSIGNED);
	/**
	 * The overbright and retro layers start empty, so hasOverbright() is false and the retro
	 * layers are skipped until one of their sides is given an icon.
	 */
	protected final TextureLayer overbrightTextures = new TextureLayer();
	protected final TextureLayer retroBlockTextures = new TextureLayer();
	protected final TextureLayer retroOverbrightTextures = new TextureLayer();

	/**
	 * Per-instance map from display context id to transform; the values put in by default are the
	 * shared static DisplayPos objects.
	 */
	@NotNull
	protected Map<@NotNull String, @NotNull DisplayPos> displayPosMap = new HashMap<>();

	/**
	 * Seeds all seven default contexts; setDisplayPos can replace any of them or add new ids
	 * afterwards.
	 */
	public BlockModelStandard(Block<T> block) {
		super(block);
		displayPosMap.put("gui", DEFAULT_BLOCK_GUI);
		displayPosMap.put("ground", DEFAULT_BLOCK_GROUND);
		displayPosMap.put("fixed", DEFAULT_BLOCK_FIXED);
		displayPosMap.put("thirdperson_righthand", DEFAULT_BLOCK_THIRD_PERSON_RIGHT_HAND);
		displayPosMap.put("thirdperson_lefthand", DEFAULT_BLOCK_THIRD_PERSON_LEFT_HAND);
		displayPosMap.put("firstperson_righthand", DEFAULT_BLOCK_FIRST_PERSON_RIGHT_HAND);
		displayPosMap.put("firstperson_lefthand", DEFAULT_BLOCK_FIRST_PERSON_LEFT_HAND);
	}

	@Override
	public boolean renderNoCulling(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		// The flag is raised only for the length of this one render call and then lowered, so
		// later ordinary render calls cull faces as usual.
		renderBlocks.renderAllFaces = true;
		boolean result = render(tessellator, worldSource, x, y, z);
		renderBlocks.renderAllFaces = false;
		return result;
	}

	@Override
	public boolean renderWithOverrideTexture(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z, IconCoordinate textureIndex) {
		// The override icon is cleared again after the call, so it affects only this one block.
		renderBlocks.overrideBlockTexture = textureIndex;
		boolean result = render(tessellator, worldSource, x, y, z);
		renderBlocks.overrideBlockTexture = null;
		return result;
	}

	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		// Bounds come from the block's state at this position, so shaped blocks are drawn with
		// their current bounds rather than the item bounds.
		return renderBlocks.renderStandardBlock(tessellator, worldSource, this, block.getBlockBoundsFromState(worldSource, x, y, z), x, y, z);
	}

	@Override
	public boolean renderOverbright(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		renderBlocks.overbright = true;
		boolean result = render(tessellator, worldSource, x, y, z);
		renderBlocks.overbright = false;
		return result;
	}

	@Override
	public void renderStandalone(@NotNull Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
		// Colour is packed as 0xRRGGBB; for example 0x80FF00 gives r = 128/255 ≈ 0.502, g = 1.0, b
		// = 0, and each channel is then scaled by brightness.
		if(renderBlocks.useInventoryTint) {
			int color = BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(metadata, 0);
			float r = (color >> 16 & 0xff) / 255F;
			float g = (color >> 8 & 0xff) / 255F;
			float b = (color & 0xff) / 255F;
			GL11.glColor4f(r * brightness, g * brightness, b * brightness, alpha);
		} else {
			GL11.glColor4f(brightness, brightness, brightness, alpha);
		}
		// The block spans 0..1 on each axis, so shifting by -0.5 on every axis puts its centre at
		// the origin; the matching translate afterwards restores the GL matrix.
		float yOffset = 0.5F;
		AABB bounds = getBlockBoundsForItemRender();
		GL11.glTranslatef(-0.5F, 0.0F - yOffset, -0.5F);
		renderBlockWithBounds(tessellator, bounds, metadata, brightness, alpha, lightmapCoordinate);
		GL11.glTranslatef(0.5F, yOffset, 0.5F);
	}

	/**
	 * Draws the six faces at origin 0,0,0 with the given bounds, setting each face's normal before
	 * it so lighting matches that face. The base pass uses whatever GL colour the caller has set.
	 */
	public void renderBlockWithBounds(Tessellator tessellator, AABB bounds, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
		// The lightmap is changed only when it is enabled and a coordinate was passed; otherwise
		// the current lightmap state is kept.
		if(LightmapHelper.isLightmapEnabled() && lightmapCoordinate != null) {
			LightmapHelper.setLightmapCoord(lightmapCoordinate);
		}

		tessellator.startDrawingQuads();
		tessellator.setNormal(0, -1, 0);
		renderBlocks.renderBottomFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.BOTTOM, metadata));
		tessellator.setNormal(0, 1, 0);
		renderBlocks.renderTopFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.TOP, metadata));
		tessellator.setNormal(0, 0, -1);
		renderBlocks.renderNorthFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.NORTH, metadata));
		tessellator.setNormal(0, 0, 1);
		renderBlocks.renderSouthFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.SOUTH, metadata));
		tessellator.setNormal(-1, 0, 0);
		renderBlocks.renderWestFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.WEST, metadata));
		tessellator.setNormal(1, 0, 0);
		renderBlocks.renderEastFace(tessellator, bounds, 0, 0, 0, getBlockTextureFromSideAndMetadata(Side.EAST, metadata));
		tessellator.draw();

		// The overbright pass forces brightness to 1 and the lightmap to 15,15, so the glow
		// ignores the brightness and lightmap the caller supplied. The inventory tint is still
		// applied, and the GL colour stays at this value after return.
		if(hasOverbright()) {
			brightness = 1.0F;
			if(renderBlocks.useInventoryTint) {
				int color = BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(metadata, 0);
				float r = (color >> 16 & 0xff) / 255F;
				float g = (color >> 8 & 0xff) / 255F;
				float b = (color & 0xff) / 255F;
				GL11.glColor4f(r * brightness, g * brightness, b * brightness, alpha);
			} else {
				GL11.glColor4f(brightness, brightness, brightness, alpha);
			}

			if(LightmapHelper.isLightmapEnabled()) {
				LightmapHelper.setLightmapCoord(15, 15);
			}

			tessellator.startDrawingQuads();
			tessellator.setNormal(0, -1, 0);
			renderBlocks.renderBottomFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.BOTTOM, metadata));
			tessellator.setNormal(0, 1, 0);
			renderBlocks.renderTopFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.TOP, metadata));
			tessellator.setNormal(0, 0, -1);
			renderBlocks.renderNorthFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.NORTH, metadata));
			tessellator.setNormal(0, 0, 1);
			renderBlocks.renderSouthFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.SOUTH, metadata));
			tessellator.setNormal(-1, 0, 0);
			renderBlocks.renderWestFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.WEST, metadata));
			tessellator.setNormal(1, 0, 0);
			renderBlocks.renderEastFace(tessellator, bounds, 0, 0, 0, getBlockOverbrightTextureFromSideAndMeta(Side.EAST, metadata));
			tessellator.draw();
		}
	}

	@Override
	public boolean shouldItemRender3d() {
		return true;
	}

	@Override
	@NotNull
	public DisplayPos getItemDisplayPos(@NotNull String id) {
		// Ids with no entry fall back to DisplayPos.DEFAULT_DISPLAY_POS instead of returning null.
		return displayPosMap.getOrDefault(id, DisplayPos.DEFAULT_DISPLAY_POS);
	}

	@NotNull
	public BlockModelStandard<T> setDisplayPos(@NotNull String id, @NotNull DisplayPos displayPos) {
		// Replaces any existing transform for the id; affects only this model instance.
		displayPosMap.put(id, displayPos);
		return this;
	}

	@Nullable
	public IconCoordinate getBlockTexture(WorldSource blockAccess, int x, int y, int z, Side side) {
		// Reads the metadata at the position and defers to the side-and-metadata lookup, which
		// currently chooses by side and retro state only.
		return getBlockTextureFromSideAndMetadata(side, blockAccess.getBlockMetadata(x, y, z));
	}

	@Nullable
	public IconCoordinate getBlockOverbrightTexture(WorldSource blockAccess, int x, int y, int z, @NotNull Side side) {
		return getBlockOverbrightTextureFromSideAndMeta(side, blockAccess.getBlockMetadata(x, y, z));
	}

	@Override
	public boolean hasOverbright() {
		// Only the normal overbright layer is checked, so retro overbright icons are drawn only
		// when the normal overbright layer also holds at least one icon.
		return overbrightTextures.hasTexture();
	}

	@Nullable
	public IconCoordinate getBlockOverbrightTextureFromSideAndMeta(Side side, int data) {
		// When the retro layer holds any icon, it answers for every side, so a side left null
		// there returns null rather than falling back to the normal layer.
		if(retroOverbrightTextures.hasTexture && isRetro()) {
			return retroOverbrightTextures.get(side);
		}
		return overbrightTextures.get(side);
	}

	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		// The data argument does not affect the choice. As with overbright, a non-empty retro
		// layer answers for all six sides, including ones it leaves null.
		if(retroBlockTextures.hasTexture && isRetro()) {
			return retroBlockTextures.get(side);
		}
		return blockTextures.get(side);
	}

	@Override
	@Nullable
	public IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
		return getBlockTextureFromSideAndMetadata(side, meta);
	}

	@Override
	@Nullable
	public IconCoordinate getOverlayTexture(int meta) {
		// The north side's icon serves as the overlay icon for every metadata value.
		return getBlockTextureFromSideAndMetadata(Side.NORTH, meta);
	}

	/**
	 * The meta argument is ignored; the six-argument form decides.
	 */
	public boolean shouldSideBeRendered(WorldSource blockAccess, AABB bounds, int x, int y, int z, @NotNull Side side, int meta) {
		return shouldSideBeRendered(blockAccess, bounds, x, y, z, side);
	}

	public boolean shouldSideBeRendered(WorldSource blockAccess, AABB bounds, int x, int y, int z, @NotNull Side side) {
		// A face inset from the cell edge is always drawn; for example, bounds with maxY = 0.5
		// make TOP return true whatever the neighbour is. Faces lying on the cell edge are drawn
		// only when the block at the given coordinates is not an opaque cube.
		if(side == Side.BOTTOM && bounds.minY > 0.0) {
			return true;
		} else if(side == Side.TOP && bounds.maxY < 1.0) {
			return true;
		} else if(side == Side.NORTH && bounds.minZ > 0.0) {
			return true;
		} else if(side == Side.SOUTH && bounds.maxZ < 1.0) {
			return true;
		} else if(side == Side.WEST && bounds.minX > 0.0) {
			return true;
		} else if(side == Side.EAST && bounds.maxX < 1.0) {
			return true;
		} else {
			return !blockAccess.isBlockOpaqueCube(x, y, z);
		}
	}

	public boolean shouldSideBeColored(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side, int meta) {
		return true;
	}

	@Override
	public int particleColorIndex(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side, int meta) {
		// Returns colour index 0 for coloured sides and -1 otherwise; with the default
		// shouldSideBeColored this is always 0.
		return shouldSideBeColored(worldSource, x, y, z, side, meta) ? 0 : -1;
	}

	public AABB getBlockBoundsForItemRender() {
		// Custom item bounds win over the block's own bounds whenever they have been set.
		if(itemRenderBounds != null) {
			return itemRenderBounds;
		}

		return block.getBounds();
	}

	@Override
	public int renderLayer() {
		return renderLayer;
	}

	public BlockModelStandard<T> onRenderLayer(int layer) {
		this.renderLayer = layer;
		return this;
	}

	public BlockModelStandard<T> withCustomItemBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		// The stored box replaces the block's bounds in getBlockBoundsForItemRender for every
		// later standalone render.
		itemRenderBounds = AABB.getPermanentBB(minX, minY, minZ, maxX, maxY, maxZ);
		return this;
	}

	/**
	 * Sets the given sides of one layer; with no sides passed, nothing changes apart from the
	 * layer's flag being recomputed.
	 */
	public BlockModelStandard<T> setTex(int layer, @Nullable IconCoordinate coordinate, Side... sides) {
		switch(layer) {
			case BLOCK_TEXTURES -> blockTextures.set(coordinate, sides);
			case OVERBRIGHT_TEXTURES -> overbrightTextures.set(coordinate, sides);
			case RETRO_BLOCK_TEXTURES -> retroBlockTextures.set(coordinate, sides);
			case RETRO_OVERBRIGHT_TEXTURES -> retroOverbrightTextures.set(coordinate, sides);
		}
		return this;
	}

	public BlockModelStandard<T> setTex(int layer, @Nullable String texture, Side... sides) {
		switch(layer) {
			case BLOCK_TEXTURES -> blockTextures.set(texture, sides);
			case OVERBRIGHT_TEXTURES -> overbrightTextures.set(texture, sides);
			case RETRO_BLOCK_TEXTURES -> retroBlockTextures.set(texture, sides);
			case RETRO_OVERBRIGHT_TEXTURES -> retroOverbrightTextures.set(texture, sides);
		}
		return this;
	}

	public BlockModelStandard<T> setAllTextures(int layer, @Nullable IconCoordinate coordinate) {
		switch(layer) {
			case BLOCK_TEXTURES -> blockTextures.setAll(coordinate);
			case OVERBRIGHT_TEXTURES -> overbrightTextures.setAll(coordinate);
			case RETRO_BLOCK_TEXTURES -> retroBlockTextures.setAll(coordinate);
			case RETRO_OVERBRIGHT_TEXTURES -> retroOverbrightTextures.setAll(coordinate);
		}
		return this;
	}

	public BlockModelStandard<T> setAllTextures(int layer, @Nullable String texture) {
		switch(layer) {
			case BLOCK_TEXTURES -> blockTextures.setAll(texture);
			case OVERBRIGHT_TEXTURES -> overbrightTextures.setAll(texture);
			case RETRO_BLOCK_TEXTURES -> retroBlockTextures.setAll(texture);
			case RETRO_OVERBRIGHT_TEXTURES -> retroOverbrightTextures.setAll(texture);
		}
		return this;
	}

	@Deprecated
	public BlockModelStandard<T> withOverbrightTexture(String texture) {
		overbrightTextures.setAll(texture);
		return this;
	}

	@Deprecated
	public BlockModelStandard<T> withTextures(String texture) {
		blockTextures.setAll(texture);
		return this;
	}

	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTopBottom, String textureSides) {
		blockTextures.set(textureTopBottom, Side.TOP, Side.BOTTOM)
			.set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);
		return this;
	}

	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTop, String textureBottom, String textureSides) {
		blockTextures.set(textureTop, Side.TOP).set(textureBottom, Side.BOTTOM)
			.set(textureSides, Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST);

		return this;
	}

	@Deprecated
	public BlockModelStandard<T> withTextures(String textureTop, String textureBottom
		, String textureNorth, String textureEast, String textureSouth, String textureWest) {
		blockTextures.set(textureTop, Side.TOP).set(textureBottom, Side.BOTTOM)
			.set(textureNorth, Side.NORTH).set(textureEast, Side.EAST)
			.set(textureSouth, Side.SOUTH).set(textureWest, Side.WEST);
		return this;
	}

	/**
	 * Six icon slots indexed by Side.getId(), plus a flag that is true when at least one slot is
	 * non-null.
	 */
	protected static class TextureLayer {
		@Nullable
		private final IconCoordinate @NotNull [] coordinates = new IconCoordinate[6];

		private boolean hasTexture = false;

		public TextureLayer set(@Nullable IconCoordinate coordinate, Side... sides) {
			for(Side s : sides) {
				assert s != Side.NONE : "Cannot set texture on a 'NONE' side!";
				coordinates[s.getId()] = coordinate;
			}
			// The flag is rebuilt from all six slots rather than from the new value, so clearing
			// one side leaves it true while any other side still holds an icon.
			hasTexture = false;
			for(IconCoordinate iconCoordinate : coordinates) {
				hasTexture |= iconCoordinate != null;
			}
			return this;
		}

		public TextureLayer set(@Nullable String texture, Side... sides) {
			// A null name clears the given sides instead of looking up a texture.
			return set(texture == null ? null : TextureRegistry.getTexture(texture), sides);
		}

		public TextureLayer setAll(@Nullable IconCoordinate coordinate) {
			Arrays.fill(coordinates, coordinate);
			// setAll(null) empties every slot and marks the layer as having no texture.
			hasTexture = coordinate != null;
			return this;
		}

		public TextureLayer setAll(@Nullable String texture) {
			return setAll(texture == null ? null : TextureRegistry.getTexture(texture));
		}

		public TextureLayer copy(@NotNull TextureLayer layer) {
			// Copies the six references and the flag, so both layers then point at the same icon
			// objects.
			System.arraycopy(layer.coordinates, 0, coordinates, 0, 6);
			hasTexture = layer.hasTexture;
			return this;
		}

		@Nullable
		public IconCoordinate get(@NotNull Side side) {
			assert side != Side.NONE : "Cannot set texture on a 'NONE' side!";
			return coordinates[side.getId()];
		}

		@Nullable
		public IconCoordinate get(int index) {
			// These checks run only with assertions enabled; without them, an out-of-range index
			// fails at the array access with ArrayIndexOutOfBoundsException.
			assert index >= 0 : "Index must be greater then or equal to 0!";
			assert index < coordinates.length : "Index must be less then "+coordinates.length+"!";
			return coordinates[index];
		}

		public boolean hasTexture() {
			return hasTexture;
		}
	}
}
