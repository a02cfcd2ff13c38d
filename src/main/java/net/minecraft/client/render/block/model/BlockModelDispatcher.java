/*
 * Builds and holds the one table that maps each Block to the BlockModel that draws it. Creating
 * the static instance runs the constructor, which calls reload. reload resets the model-data
 * cache, empties the map, and then registers one model per block in a long fixed sequence. Each
 * model is configured with chained calls that attach texture paths to numbered slots and to faces,
 * and addDispatch then files it under the model's own block. A block may be registered only once,
 * so the map must be empty before registration starts. Blocks with no entry are answered through
 * getDefault with the shared empty model.
 */
package net.minecraft.client.render.block.model;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.data.block.mojang.BlockModelMojangData;

/**
 * A final class with a private constructor, so the object made for instance is the only one.
 * reload rebuilds that same object's map in place instead of creating a new dispatcher.
 */
public final class BlockModelDispatcher extends Dispatcher<Block<?>, BlockModel<?>> {
	//Short hand variables for model creation
	private static final Side[] S_TB = {Side.TOP, Side.BOTTOM};
	/**
	 * S_TB and S_SIDES together cover all six faces, so pairing them gives a block one texture for
	 * top and bottom and another for the four walls. Both arrays are shared by every setTex call
	 * in reload, so writing into either would change every later model built from them. They must
	 * stay declared above instance. Static fields initialize in text order, and reload runs from
	 * instance's initializer, so below it they would still be null when reload reads them.
	 */
	private static final Side[] S_SIDES = {Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST};

	/**
	 * Filled during class initialization, so the first use of the class runs the constructor and
	 * the whole of reload. Static fields declared after this line, such as modelEmpty, have not
	 * been assigned yet while that happens.
	 */
	private static BlockModelDispatcher instance = new BlockModelDispatcher();
	/**
	 * Returns the shared dispatcher. There is no lazy creation; the field is already set once the
	 * class has been initialized.
	 */
	public static BlockModelDispatcher getInstance() {
		return instance;
	}

	/**
	 * Shared fallback model built with a null block, and handed out by getDefault. The field is
	 * public and not final, so assigning it changes the fallback for every later call to
	 * getDefault.
	 */
	public static BlockModelEmpty<?> modelEmpty = new BlockModelEmpty<>(null);

	/**
	 * Keys the model by its own block field, so a model is always filed under the block it was
	 * constructed with. The field is read once, here, at registration time.
	 */
	public void addDispatch(BlockModel<?> model) {
		addDispatch(model.block, model);
	}

	/**
	 * Stores a model for a block and refuses duplicates: when hasDispatch already reports the key,
	 * an IllegalArgumentException naming the block is thrown and the existing entry stays. If that
	 * happens inside reload, registration stops at that line, and every block listed after the
	 * duplicate is left without a model.
	 */
	@Override
	public void addDispatch(Block<?> key, BlockModel<?> value) {
		// The check runs before put so that put never silently replaces an earlier model. Two
		// lines in reload for the same block therefore fail loudly instead of letting the later
		// one win.
		if (hasDispatch(key)) {
			throw new IllegalArgumentException("Block '" + key.toString() + "' already assigned a model!");
		}
		dispatches.put(key, value);
	}

	/**
	 * Supplies the shared modelEmpty whenever the base Dispatcher asks for a default. Every call
	 * returns the same object, not a fresh model.
	 */
	@Override
	protected BlockModel<?> getDefault() {
		return modelEmpty;
	}

	/**
	 * Looks up model data for a resource id through the cache, using the client's current texture
	 * pack list taken from the Minecraft singleton. Objects.requireNonNull turns a null result
	 * into a NullPointerException whose message carries the id. A missing model therefore fails at
	 * this call, not later when the data is used.
	 */
	@NotNull
	private static BlockModelMojangData loadDataModel(@NotNull String id) {
		Minecraft mc = Minecraft.getMinecraft();
		return Objects.requireNonNull(BlockModelMojangData.Cache.loadModelData(mc.texturePackList, id), "Cannot find model for id '" + id + "'!");
	}

	/**
	 * Only the instance field initializer can call this private constructor. instance is assigned
	 * before reload, so any getInstance call made while reload is running returns this object.
	 * Without that assignment, the field initializer would set it only after the constructor
	 * returns.
	 */
	private BlockModelDispatcher() {
		instance = this;
		reload();
	}

	/**
	 * Rebuilds the whole block-to-model table from scratch and may be called again after start-up.
	 * Each call constructs new model objects and repeats every TextureRegistry.getTexture lookup
	 * below. Blocks can be listed in any order, but each may appear only once.
	 */
	public void reload() {
		// The cache is reset and then the map is cleared before anything is registered. Without
		// the clear, a second reload would throw on its very first addDispatch, because STONE
		// would already have an entry.
		BlockModelMojangData.Cache.resetCache();
		dispatches.clear();

		// Scratch half-extents for the item bounds of the button and pressure plates below. Each
		// box is centred on 0.5 and runs from 0.5 minus to 0.5 plus each value. They are
		// reassigned between uses and keep their last values until the method ends.
		float width;
		float height;
		float depth;

		//stone
		addDispatch(new BlockModelStandard(Blocks.STONE).setAllTextures(0, "minecraft:block/stone"));
		// setAllTextures puts one texture path on every face of the given slot. Slot 0 is the
		// first slot filled on every textured model in this method.
		addDispatch(new BlockModelStandard(Blocks.BASALT).setAllTextures(0, "minecraft:block/basalt"));
		addDispatch(new BlockModelStandard(Blocks.LIMESTONE).setAllTextures(0, "minecraft:block/limestone"));
		addDispatch(new BlockModelStandard(Blocks.GRANITE).setAllTextures(0, "minecraft:block/granite"));
		addDispatch(new BlockModelStandard(Blocks.MARBLE).setAllTextures(0, "minecraft:block/marble"));
		// Blocks with a distinct top use two setTex calls, one with S_TB and one with S_SIDES,
		// which between them set all six faces of slot 0.
		addDispatch(new BlockModelStandard(Blocks.SLATE).setTex(0, "minecraft:block/slate_top", S_TB).setTex(0, "minecraft:block/slate_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.PERMAFROST).setAllTextures(0, "minecraft:block/permafrost"));

		//cobble stone
		addDispatch(new BlockModelStandard(Blocks.COBBLE_STONE).setAllTextures(0, "minecraft:block/cobbled_stone").setAllTextures(2, "minecraft:block/cobbled_stone_retro"));
		// Some blocks also fill slot 2, and in this method that slot always receives a path ending
		// in _retro. The other cobble variants listed here fill slot 0 only.
		addDispatch(new BlockModelStandard(Blocks.COBBLE_STONE_MOSSY).setAllTextures(0, "minecraft:block/cobbled_stone_mossy").setAllTextures(2, "minecraft:block/cobbled_stone_mossy_retro"));
		addDispatch(new BlockModelStandard(Blocks.COBBLE_BASALT).setAllTextures(0, "minecraft:block/cobbled_basalt"));
		addDispatch(new BlockModelStandard(Blocks.COBBLE_LIMESTONE).setAllTextures(0, "minecraft:block/cobbled_limestone"));
		addDispatch(new BlockModelStandard(Blocks.COBBLE_GRANITE).setAllTextures(0, "minecraft:block/cobbled_granite"));
		addDispatch(new BlockModelStandard(Blocks.COBBLE_PERMAFROST).setAllTextures(0, "minecraft:block/cobbled_permafrost"));

		//polished block
		addDispatch(new BlockModelStandard(Blocks.STONE_POLISHED).setTex(0, "minecraft:block/polished_stone_top", S_TB).setTex(0, "minecraft:block/polished_stone_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.GRANITE_POLISHED).setTex(0, "minecraft:block/polished_granite_top", S_TB).setTex(0, "minecraft:block/polished_granite_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.LIMESTONE_POLISHED).setTex(0, "minecraft:block/polished_limestone_top", S_TB).setTex(0, "minecraft:block/polished_limestone_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.BASALT_POLISHED).setTex(0, "minecraft:block/polished_basalt_top", S_TB).setTex(0, "minecraft:block/polished_basalt_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.SLATE_POLISHED).setTex(0, "minecraft:block/polished_slate_top", S_TB).setTex(0, "minecraft:block/polished_slate_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.PERMAFROST_POLISHED).setTex(0, "minecraft:block/polished_permafrost_top", S_TB).setTex(0, "minecraft:block/polished_permafrost_side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.NETHERRACK_POLISHED).setTex(0, "minecraft:block/polished_netherrack_top", S_TB).setTex(0, "minecraft:block/polished_netherrack_side", S_SIDES));

		//pillar zone
		addDispatch(new BlockModelAxisAligned(Blocks.PILLAR_MARBLE).setTex(0, "minecraft:block/pillar_marble/top", S_TB).setTex(0, "minecraft:block/pillar_marble/side", S_SIDES));
		// Same texture layout as the marble pillar just above, but built as a BlockModelStandard
		// instead of a BlockModelAxisAligned.
		addDispatch(new BlockModelStandard(Blocks.CAPSTONE_MARBLE).setTex(0, "minecraft:block/capstone_marble/top", S_TB).setTex(0, "minecraft:block/capstone_marble/side", S_SIDES));
		// Sandstone gives top and bottom separate textures by passing single Side values instead
		// of S_TB. setTex accepts either one side or several.
		addDispatch(new BlockModelStandard(Blocks.SANDSTONE).setTex(0, "minecraft:block/sandstone/top", Side.TOP).setTex(0, "minecraft:block/sandstone/bottom", Side.BOTTOM).setTex(0, "minecraft:block/sandstone/side", S_SIDES));

		//carved zone
		addDispatch(new BlockModelStandard(Blocks.STONE_CARVED).setTex(0, "minecraft:block/polished_stone_top", S_TB).setTex(0, "minecraft:block/carved_stone", S_SIDES));
		// Carved blocks reuse the matching polished _top path for TOP and BOTTOM and differ from
		// the polished blocks only on the four walls.
		addDispatch(new BlockModelStandard(Blocks.GRANITE_CARVED).setTex(0, "minecraft:block/polished_granite_top", S_TB).setTex(0, "minecraft:block/carved_granite", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.LIMESTONE_CARVED).setTex(0, "minecraft:block/polished_limestone_top", S_TB).setTex(0, "minecraft:block/carved_limestone", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.BASALT_CARVED).setTex(0, "minecraft:block/polished_basalt_top", S_TB).setTex(0, "minecraft:block/carved_basalt", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.PERMAFROST_CARVED).setTex(0, "minecraft:block/polished_permafrost_top", S_TB).setTex(0, "minecraft:block/carved_permafrost", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.NETHERRACK_CARVED).setTex(0, "minecraft:block/polished_netherrack_top", S_TB).setTex(0, "minecraft:block/carved_netherrack", S_SIDES));

		//planks
		addDispatch(new BlockModelStandard(Blocks.PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak"));
		// Painted variants are registered with no texture calls, so nothing in this method gives
		// them a texture path.
		addDispatch(new BlockModelPlanksPainted(Blocks.PLANKS_OAK_PAINTED));

		addDispatch(new BlockModelTorch(Blocks.TORCH_COAL).setAllTextures(0, "minecraft:block/torch_coal"));

		// The ladder and torch use one texture for all faces; their model classes, not this call,
		// decide which faces appear.
		addDispatch(new BlockModelLadder(Blocks.LADDER_OAK).setAllTextures(0, "minecraft:block/ladder"));

		// The plain fence, the fence gate and the oak plank block all share the oak planks path in
		// slot 0; only the model class differs.
		addDispatch(new BlockModelFence(Blocks.FENCE_PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak"));
		addDispatch(new BlockModelFencePainted(Blocks.FENCE_PLANKS_OAK_PAINTED));

		addDispatch(new BlockModelFenceGate(Blocks.FENCE_GATE_PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak"));
		addDispatch(new BlockModelFenceGatePainted(Blocks.FENCE_GATE_PLANKS_OAK_PAINTED));

		// The bookshelf uses a top path for TOP and BOTTOM and a side path for the four walls.
		addDispatch(new BlockModelStandard(Blocks.BOOKSHELF_PLANKS_OAK).setTex(0, "minecraft:block/bookshelf/top", S_TB).setTex(0, "minecraft:block/bookshelf/side", S_SIDES));
		// BlockModelWool gets no texture calls here, in the same way as the painted models.
		addDispatch(new BlockModelWool(Blocks.WOOL));
		addDispatch(new BlockModelRope(Blocks.ROPE).setAllTextures(0, "minecraft:block/rope"));


		//brick zone
		addDispatch(new BlockModelStandard(Blocks.BRICK_CLAY).setAllTextures(0, "minecraft:block/brick_clay").setAllTextures(2, "minecraft:block/brick_clay_retro"));
		// The brick blocks below use one texture on all faces. Only BRICK_CLAY, just above, also
		// fills slot 2.
		addDispatch(new BlockModelStandard(Blocks.BRICK_STONE_POLISHED).setAllTextures(0, "minecraft:block/brick_polished_stone"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_STONE_POLISHED_MOSSY).setAllTextures(0, "minecraft:block/brick_polished_stone_mossy"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_SANDSTONE).setAllTextures(0, "minecraft:block/brick_sandstone"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_GOLD).setAllTextures(0, "minecraft:block/brick_gold"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_LAPIS).setAllTextures(0, "minecraft:block/brick_lapis"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_BASALT).setAllTextures(0, "minecraft:block/brick_basalt"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_LIMESTONE).setAllTextures(0, "minecraft:block/brick_limestone"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_GRANITE).setAllTextures(0, "minecraft:block/brick_granite"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_MARBLE).setAllTextures(0, "minecraft:block/brick_marble"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_SLATE).setAllTextures(0, "minecraft:block/brick_slate"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_STONE).setAllTextures(0, "minecraft:block/brick_stone"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_PERMAFROST).setAllTextures(0, "minecraft:block/brick_permafrost"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_IRON).setAllTextures(0, "minecraft:block/brick_iron"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_STEEL).setAllTextures(0, "minecraft:block/brick_steel"));

		//slab zone
		//standard
		addDispatch(new BlockModelSlab(Blocks.SLAB_PLANKS_OAK));
		// Slab models take only their block, and none of the slab or stair entries below sets a
		// texture here. Each slab block still needs its own line.
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_STONE));
		addDispatch(new BlockModelSlab(Blocks.SLAB_SANDSTONE));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_STONE_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_STONE_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_MARBLE));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_CLAY));

		//marble
		addDispatch(new BlockModelSlabMarble(Blocks.SLAB_CAPSTONE_MARBLE));

		//basalt
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_BASALT));
		//limestone
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_LIMESTONE));
		//granite
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_GRANITE));
		//basalt
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_BASALT));
		//limestone
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_LIMESTONE));
		//granite
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_GRANITE));
		//planks
		addDispatch(new BlockModelSlabPainted(Blocks.SLAB_PLANKS_PAINTED));
		//slate
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_SLATE));
		//other stones
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_STONE));
		// Every slab block needs its own line. A block left off this list gets no error; lookups
		// for it are answered through getDefault.
		addDispatch(new BlockModelSlab(Blocks.SLAB_GRANITE_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_LIMESTONE_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BASALT_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_PERMAFROST_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_PERMAFROST));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_SANDSTONE));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_PERMAFROST));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_IRON));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_GOLD));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_STEEL));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_LAPIS));

		//stair zone
		//standard
		addDispatch(new BlockModelStairs(Blocks.STAIRS_PLANKS_OAK));
		// Stairs mirror the slab list: one BlockModelStairs per block, with no texture calls.
		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_STONE));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_STONE_POLISHED));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_MARBLE));

		//basalt
		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_BASALT));
		//limestone
		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_LIMESTONE));
		//granite
		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_GRANITE));
		//basalt
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_BASALT));
		//limestone
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_LIMESTONE));
		//granite
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_GRANITE));
		// STAIRS_BRICK_CLAY sits among the granite entries, but position in the list has no
		// effect. Only a duplicate block would cause a failure.
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_CLAY));
		//planks
		addDispatch(new BlockModelStairsPainted(Blocks.STAIRS_PLANKS_PAINTED));
		//slate
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_SLATE));
		//other stones
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_STONE));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_SANDSTONE));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_PERMAFROST));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_SANDSTONE));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_PERMAFROST));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_IRON));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_GOLD));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_STEEL));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_LAPIS));

		//obsidian
		addDispatch(new BlockModelStandard(Blocks.OBSIDIAN).setAllTextures(0, "minecraft:block/obsidian"));

		//glass
		addDispatch(new BlockModelGlass(Blocks.GLASS, "minecraft:block/glass/").setAllTextures(0, "minecraft:block/glass"));
		// Tinted glass differs from plain glass by the onRenderLayer(1) call, which is made before
		// its texture. Each glass model also receives a path prefix that ends in a slash.
		addDispatch(new BlockModelGlass(Blocks.GLASS_TINTED, "minecraft:block/glass_tinted/").onRenderLayer(1).setAllTextures(0, "minecraft:block/glass_tinted"));
		// Steel glass uses BlockModelTransparent with false, while the mesh blocks further down
		// pass true.
		addDispatch(new BlockModelTransparent(Blocks.GLASS_STEEL, false).setAllTextures(0, "minecraft:block/glass_steel"));

		//ground
		addDispatch(new BlockModelGrass(Blocks.GRASS).setTex(0, "minecraft:block/grass/top", Side.TOP).setTex(0, "minecraft:block/grass/bottom", Side.BOTTOM).setTex(0, "minecraft:block/grass/side", S_SIDES)
			.setTex(2, "minecraft:block/grass_retro/top", Side.TOP).setTex(2, "minecraft:block/grass_retro/bottom", Side.BOTTOM).setTex(2, "minecraft:block/grass_retro/side", S_SIDES));
		// GRASS_RETRO puts into slot 0 the same three grass_retro paths that GRASS, just above,
		// puts into slot 2.
		addDispatch(new BlockModelStandard(Blocks.GRASS_RETRO).setTex(0, "minecraft:block/grass_retro/top", Side.TOP).setTex(0, "minecraft:block/grass_retro/bottom", Side.BOTTOM).setTex(0, "minecraft:block/grass_retro/side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.GRASS_SCORCHED).setTex(0, "minecraft:block/grass_scorched/top", Side.TOP).setTex(0, "minecraft:block/grass_scorched/bottom", Side.BOTTOM).setTex(0, "minecraft:block/grass_scorched/side", S_SIDES));

		// The dirt path has separate top, bottom and wall textures, the same layout as the grass
		// variants.
		addDispatch(new BlockModelStandard(Blocks.PATH_DIRT).setTex(0, "minecraft:block/grass_path/top", Side.TOP).setTex(0, "minecraft:block/grass_path/bottom", Side.BOTTOM).setTex(0, "minecraft:block/grass_path/side", S_SIDES));

		addDispatch(new BlockModelStandard(Blocks.DIRT).setAllTextures(0, "minecraft:block/dirt"));
		addDispatch(new BlockModelStandard(Blocks.DIRT_SCORCHED).setAllTextures(0, "minecraft:block/dirt_scorched"));
		addDispatch(new BlockModelStandard(Blocks.DIRT_SCORCHED_RICH).setAllTextures(0, "minecraft:block/dirt_scorched_rich"));
		addDispatch(new BlockModelStandard(Blocks.MUD).setAllTextures(0, "minecraft:block/mud"));
		addDispatch(new BlockModelStandard(Blocks.MUD_BAKED).setAllTextures(0, "minecraft:block/mud_baked"));
		// The dry and wet sponges are separate blocks, each with its own single texture.
		addDispatch(new BlockModelStandard(Blocks.SPONGE_DRY).setAllTextures(0, "minecraft:block/sponge"));
		addDispatch(new BlockModelStandard(Blocks.SPONGE_WET).setAllTextures(0, "minecraft:block/sponge_wet"));
		addDispatch(new BlockModelPumice(Blocks.PUMICE_DRY).setAllTextures(0, "minecraft:block/pumice"));
		// Wet pumice gets its overlay path as its only slot 0 texture. Elsewhere in this method,
		// overlay paths go into slot 1.
		addDispatch(new BlockModelPumice(Blocks.PUMICE_WET).setAllTextures(0, "minecraft:block/pumice_overlay"));

		//moss
		addDispatch(new BlockModelStoneMossy(Blocks.MOSS_STONE).setAllTextures(0, "minecraft:block/stone"));
		// The mossy stones are given the plain stone paths here. Nothing else about the moss is
		// set in this method.
		addDispatch(new BlockModelStoneMossy(Blocks.MOSS_BASALT).setAllTextures(0, "minecraft:block/basalt"));
		addDispatch(new BlockModelStoneMossy(Blocks.MOSS_LIMESTONE).setAllTextures(0, "minecraft:block/limestone"));
		addDispatch(new BlockModelStoneMossy(Blocks.MOSS_GRANITE).setAllTextures(0, "minecraft:block/granite"));

		//gravel & sand & sulfur & bedrock
		addDispatch(new BlockModelStandard(Blocks.SAND).setAllTextures(0, "minecraft:block/sand"));
		// Sand, gravel, sulfur and bedrock each use one texture on every face of slot 0.
		addDispatch(new BlockModelStandard(Blocks.GRAVEL).setAllTextures(0, "minecraft:block/gravel"));
		addDispatch(new BlockModelStandard(Blocks.SULFUR).setAllTextures(0, "minecraft:block/sulfur"));
		addDispatch(new BlockModelStandard(Blocks.BEDROCK).setAllTextures(0, "minecraft:block/bedrock"));

		//misc
		addDispatch(new BlockModelFullyRotatable(Blocks.BONESHALE).setTex(0, "minecraft:block/bone_shale/top", Side.TOP).setTex(0, "minecraft:block/bone_shale/bottom", Side.BOTTOM).setTex(0, "minecraft:block/bone_shale/side", S_SIDES));

		//liquid
		addDispatch(new BlockModelFluid(Blocks.FLUID_WATER_FLOWING).onRenderLayer(1).setAllTextures(0, "minecraft:block/water_flowing").setTex(0, "minecraft:block/water_still", Side.TOP));
		// Flowing fluids put the flowing path on every face and then the still path on TOP. Still
		// fluids use the still path for both TOP and BOTTOM and the flowing path on the walls. If
		// a later call replaces an earlier one for the same face, moving that setTex before
		// setAllTextures would leave the flowing top in place.
		addDispatch(new BlockModelFluid(Blocks.FLUID_WATER_STILL).onRenderLayer(1).setTex(0, "minecraft:block/water_still", S_TB).setTex(0, "minecraft:block/water_flowing", S_SIDES));

		// Lava uses the same face layout as water but has no onRenderLayer(1) call.
		addDispatch(new BlockModelFluid(Blocks.FLUID_LAVA_FLOWING).setAllTextures(0, "minecraft:block/lava_flowing").setTex(0, "minecraft:block/lava_still", Side.TOP));
		addDispatch(new BlockModelFluid(Blocks.FLUID_LAVA_STILL).setTex(0, "minecraft:block/lava_still", S_TB).setTex(0, "minecraft:block/lava_flowing", S_SIDES));

		//logs & leaves
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_OAK).setTex(0, "minecraft:block/log/oak_top", S_TB).setTex(0, "minecraft:block/log/oak_side", S_SIDES));
		// Every log is a BlockModelAxisAligned with a _top path on TOP and BOTTOM and a _side path
		// on the walls.
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_PINE).setTex(0, "minecraft:block/log/pine_top", S_TB).setTex(0, "minecraft:block/log/pine_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_BIRCH).setTex(0, "minecraft:block/log/birch_top", S_TB).setTex(0, "minecraft:block/log/birch_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_CHERRY).setTex(0, "minecraft:block/log/cherry_top", S_TB).setTex(0, "minecraft:block/log/cherry_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_EUCALYPTUS).setTex(0, "minecraft:block/log/eucalyptus_top", S_TB).setTex(0, "minecraft:block/log/eucalyptus_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_OAK_MOSSY).setTex(0, "minecraft:block/log/oak_mossy_top", S_TB).setTex(0, "minecraft:block/log/oak_mossy_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_THORN).setTex(0, "minecraft:block/log/thorn_top", S_TB).setTex(0, "minecraft:block/log/thorn_side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.LOG_PALM).setTex(0, "minecraft:block/log/palm_top", S_TB).setTex(0, "minecraft:block/log/palm_side", S_SIDES));

		// Only oak leaves pass the third constructor argument, true. The other leaves use the
		// two-argument form.
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_OAK, "minecraft:block/leaves/oak", true));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_OAK_RETRO, "minecraft:block/leaves/oak_retro"));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_PINE, "minecraft:block/leaves/pine"));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_BIRCH, "minecraft:block/leaves/birch"));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_CHERRY, "minecraft:block/leaves/cherry"));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_EUCALYPTUS, "minecraft:block/leaves/eucalyptus"));
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_SHRUB, "minecraft:block/leaves/shrub"));

		// Flowering cherry and cacao leaves have their own model classes and get no path argument
		// here.
		addDispatch(new BlockModelLeavesCherryFlowering(Blocks.LEAVES_CHERRY_FLOWERING));
		addDispatch(new BlockModelLeavesCacao(Blocks.LEAVES_CACAO));

		// LEAVES_THORN takes its texture from a path whose name does not match the block's name.
		// Keep this in mind when renaming either one.
		addDispatch(new BlockModelLeaves(Blocks.LEAVES_THORN, "minecraft:block/leaves/caatinga"));

		addDispatch(new BlockModelLeaves(Blocks.LEAVES_PALM, "minecraft:block/leaves/palm"));

		//saplings
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_OAK).setAllTextures(0, "minecraft:block/sapling/oak").setAllTextures(2, "minecraft:block/sapling/oak_retro"));
		// SAPLING_OAK_RETRO uses as its slot 0 path the same path that SAPLING_OAK, just above,
		// puts into slot 2.
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_OAK_RETRO).setAllTextures(0, "minecraft:block/sapling/oak_retro"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_PINE).setAllTextures(0, "minecraft:block/sapling/pine"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_BIRCH).setAllTextures(0, "minecraft:block/sapling/birch"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_CHERRY).setAllTextures(0, "minecraft:block/sapling/cherry"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_EUCALYPTUS).setAllTextures(0, "minecraft:block/sapling/eucalyptus"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_SHRUB).setAllTextures(0, "minecraft:block/sapling/shrub"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_CACAO).setAllTextures(0, "minecraft:block/sapling/cacao"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_THORN).setAllTextures(0, "minecraft:block/sapling/thorn"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SAPLING_PALM).setAllTextures(0, "minecraft:block/sapling/palm"));

		// Tall grass, fern, the dry shrubs, the mushrooms, the cobweb and sugarcane all use
		// BlockModelCrossedSquares with a single slot 0 texture.
		addDispatch(new BlockModelCrossedSquares(Blocks.TALLGRASS).setAllTextures(0, "minecraft:block/tallgrass"));
		addDispatch(new BlockModelCrossedSquares(Blocks.TALLGRASS_FERN).setAllTextures(0, "minecraft:block/fern"));

		addDispatch(new BlockModelCrossedSquares(Blocks.DEADBUSH).setAllTextures(0, "minecraft:block/deadbush"));
		addDispatch(new BlockModelCrossedSquares(Blocks.SPINIFEX).setAllTextures(0, "minecraft:block/spinifex"));

		// The f suffix makes these float divisions; 1/100 without it would be integer 0. The item
		// box spans x and z from 0 to 1 and y from 0.01 to 0.0125, a sheet 0.0025 thick.
		addDispatch(new BlockModelAlgae(Blocks.ALGAE).setAllTextures(0, "minecraft:block/algae").withCustomItemBounds(0, 1/100f, 0, 1, 1/80f, 1));

		//flowers
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_YELLOW, "minecraft:block/flower_yellow/"));
		// Flowers pass a path prefix ending in a slash, as glass and portals do, and set no
		// texture slot here.
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_RED, "minecraft:block/flower_red/"));
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_PINK, "minecraft:block/flower_pink/"));
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_PURPLE, "minecraft:block/flower_purple/"));
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_LIGHT_BLUE, "minecraft:block/flower_lightblue/"));
		addDispatch(new BlockModelFlowerStackable(Blocks.FLOWER_ORANGE, "minecraft:block/flower_orange/"));

		//mushroom
		addDispatch(new BlockModelCrossedSquares(Blocks.MUSHROOM_BROWN).setAllTextures(0, "minecraft:block/mushroom_brown"));
		addDispatch(new BlockModelCrossedSquares(Blocks.MUSHROOM_RED).setAllTextures(0, "minecraft:block/mushroom_red"));


		//ot: overworld_top
		addDispatch(new BlockModelStandard(Blocks.ORE_COAL_STONE).setAllTextures(0, "minecraft:block/ore/coal/stone").setAllTextures(2, "minecraft:block/ore/coal/stone_retro"));
		// Each ore comes in stone, basalt, limestone, granite and permafrost variants. Only some
		// of the stone variants fill slot 2.
		addDispatch(new BlockModelStandard(Blocks.ORE_COAL_BASALT).setAllTextures(0, "minecraft:block/ore/coal/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_COAL_LIMESTONE).setAllTextures(0, "minecraft:block/ore/coal/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_COAL_GRANITE).setAllTextures(0, "minecraft:block/ore/coal/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_COAL_PERMAFROST).setAllTextures(0, "minecraft:block/ore/coal/permafrost"));

		// Among the uranium ores, only the stone variant adds a slot 1 overlay. The basalt,
		// limestone, granite and permafrost variants fill slot 0 alone.
		addDispatch(new BlockModelStandard(Blocks.ORE_URANIUM_STONE).setAllTextures(0, "minecraft:block/ore/uranium/stone").setAllTextures(2, "minecraft:block/ore/uranium/stone_retro").setAllTextures(1, "minecraft:block/ore/uranium/overlay"));
		addDispatch(new BlockModelStandard(Blocks.ORE_URANIUM_BASALT).setAllTextures(0, "minecraft:block/ore/uranium/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_URANIUM_LIMESTONE).setAllTextures(0, "minecraft:block/ore/uranium/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_URANIUM_GRANITE).setAllTextures(0, "minecraft:block/ore/uranium/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_URANIUM_PERMAFROST).setAllTextures(0, "minecraft:block/ore/uranium/permafrost"));

		addDispatch(new BlockModelStandard(Blocks.ORE_IRON_STONE).setAllTextures(0, "minecraft:block/ore/iron/stone").setAllTextures(2, "minecraft:block/ore/iron/stone_retro"));
		addDispatch(new BlockModelStandard(Blocks.ORE_IRON_BASALT).setAllTextures(0, "minecraft:block/ore/iron/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_IRON_LIMESTONE).setAllTextures(0, "minecraft:block/ore/iron/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_IRON_GRANITE).setAllTextures(0, "minecraft:block/ore/iron/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_IRON_PERMAFROST).setAllTextures(0, "minecraft:block/ore/iron/permafrost"));

		addDispatch(new BlockModelStandard(Blocks.ORE_GOLD_STONE).setAllTextures(0, "minecraft:block/ore/gold/stone").setAllTextures(2, "minecraft:block/ore/gold/stone_retro"));
		addDispatch(new BlockModelStandard(Blocks.ORE_GOLD_BASALT).setAllTextures(0, "minecraft:block/ore/gold/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_GOLD_LIMESTONE).setAllTextures(0, "minecraft:block/ore/gold/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_GOLD_GRANITE).setAllTextures(0, "minecraft:block/ore/gold/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_GOLD_PERMAFROST).setAllTextures(0, "minecraft:block/ore/gold/permafrost"));

		// Lapis stone ore, unlike the coal, iron, gold and redstone stone ores, has no slot 2
		// path.
		addDispatch(new BlockModelStandard(Blocks.ORE_LAPIS_STONE).setAllTextures(0, "minecraft:block/ore/lapis/stone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_LAPIS_BASALT).setAllTextures(0, "minecraft:block/ore/lapis/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_LAPIS_LIMESTONE).setAllTextures(0, "minecraft:block/ore/lapis/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_LAPIS_GRANITE).setAllTextures(0, "minecraft:block/ore/lapis/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_LAPIS_PERMAFROST).setAllTextures(0, "minecraft:block/ore/lapis/permafrost"));

		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_STONE).setAllTextures(0, "minecraft:block/ore/redstone/stone").setAllTextures(2, "minecraft:block/ore/redstone/stone_retro"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_BASALT).setAllTextures(0, "minecraft:block/ore/redstone/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_LIMESTONE).setAllTextures(0, "minecraft:block/ore/redstone/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GRANITE).setAllTextures(0, "minecraft:block/ore/redstone/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_PERMAFROST).setAllTextures(0, "minecraft:block/ore/redstone/permafrost"));
		// Glowing redstone ores reuse the plain redstone paths in slot 0 and add the shared
		// overlay path in slot 1. The non-glowing variants above have no slot 1.
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GLOWING_STONE).setAllTextures(0, "minecraft:block/ore/redstone/stone").setAllTextures(2, "minecraft:block/ore/redstone/stone_retro").setAllTextures(1, "minecraft:block/ore/redstone/overlay"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GLOWING_BASALT).setAllTextures(0, "minecraft:block/ore/redstone/basalt").setAllTextures(1, "minecraft:block/ore/redstone/overlay"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GLOWING_LIMESTONE).setAllTextures(0, "minecraft:block/ore/redstone/limestone").setAllTextures(1, "minecraft:block/ore/redstone/overlay"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GLOWING_GRANITE).setAllTextures(0, "minecraft:block/ore/redstone/granite").setAllTextures(1, "minecraft:block/ore/redstone/overlay"));
		addDispatch(new BlockModelStandard(Blocks.ORE_REDSTONE_GLOWING_PERMAFROST).setAllTextures(0, "minecraft:block/ore/redstone/permafrost").setAllTextures(1, "minecraft:block/ore/redstone/overlay"));

		// Diamond ores fill slot 0 only, for every host stone.
		addDispatch(new BlockModelStandard(Blocks.ORE_DIAMOND_STONE).setAllTextures(0, "minecraft:block/ore/diamond/stone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_DIAMOND_BASALT).setAllTextures(0, "minecraft:block/ore/diamond/basalt"));
		addDispatch(new BlockModelStandard(Blocks.ORE_DIAMOND_LIMESTONE).setAllTextures(0, "minecraft:block/ore/diamond/limestone"));
		addDispatch(new BlockModelStandard(Blocks.ORE_DIAMOND_GRANITE).setAllTextures(0, "minecraft:block/ore/diamond/granite"));
		addDispatch(new BlockModelStandard(Blocks.ORE_DIAMOND_PERMAFROST).setAllTextures(0, "minecraft:block/ore/diamond/permafrost"));

		//netherrack
		addDispatch(new BlockModelStandard(Blocks.ORE_NETHERCOAL_NETHERRACK).setAllTextures(0, "minecraft:block/ore/nethercoal/netherrack").setAllTextures(1, "minecraft:block/ore/nethercoal/netherrack_overlay"));

		addDispatch(new BlockModelStandard(Blocks.BLOCK_COAL).setAllTextures(0, "minecraft:block/block_coal"));
		// Six setTex calls: top, bottom and walls for slot 0, then the same layout with _retro
		// paths for slot 2.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_IRON).setTex(0, "minecraft:block/block_iron/top", Side.TOP).setTex(0, "minecraft:block/block_iron/bottom", Side.BOTTOM).setTex(0, "minecraft:block/block_iron/side", S_SIDES)
			.setTex(2, "minecraft:block/block_iron/top_retro", Side.TOP).setTex(2, "minecraft:block/block_iron/bottom_retro", Side.BOTTOM).setTex(2, "minecraft:block/block_iron/side_retro", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_GOLD).setTex(0, "minecraft:block/block_gold/top", Side.TOP).setTex(0, "minecraft:block/block_gold/bottom", Side.BOTTOM).setTex(0, "minecraft:block/block_gold/side", S_SIDES)
				.setTex(2, "minecraft:block/block_gold/top_retro", Side.TOP).setTex(2, "minecraft:block/block_gold/bottom_retro", Side.BOTTOM).setTex(2, "minecraft:block/block_gold/side_retro", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_LAPIS).setAllTextures(0, "minecraft:block/block_lapis"));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_REDSTONE).setAllTextures(0, "minecraft:block/block_redstone"));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_DIAMOND).setTex(0, "minecraft:block/block_diamond/top", Side.TOP).setTex(0, "minecraft:block/block_diamond/bottom", Side.BOTTOM).setTex(0, "minecraft:block/block_diamond/side", S_SIDES)
			.setTex(2, "minecraft:block/block_diamond/top_retro", Side.TOP).setTex(2, "minecraft:block/block_diamond/bottom_retro", Side.BOTTOM).setTex(2, "minecraft:block/block_diamond/side_retro", S_SIDES));
		// The nether coal block adds an overlay path in slot 1, as the glowing ores do.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_NETHER_COAL).setAllTextures(0, "minecraft:block/block_nethercoal").setAllTextures(1, "minecraft:block/block_nethercoal_overlay"));

		//hardware
		addDispatch(new BlockModelStandard(Blocks.BLOCK_STEEL).setTex(0, "minecraft:block/block_steel/top", Side.TOP).setTex(0, "minecraft:block/block_steel/bottom", Side.BOTTOM).setTex(0, "minecraft:block/block_steel/side", S_SIDES));
		// Quartz, olivine and charcoal blocks each use one texture on every face.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_QUARTZ).setAllTextures(0, "minecraft:block/block_quartz"));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_OLIVINE).setAllTextures(0, "minecraft:block/block_olivine"));
		addDispatch(new BlockModelStandard(Blocks.BLOCK_CHARCOAL).setAllTextures(0, "minecraft:block/block_charcoal"));

		//redstone
		addDispatch(new BlockModelWireRedstone(Blocks.WIRE_REDSTONE));
		// Idle and active redstone torches are separate blocks, each with its own model and
		// texture path.
		addDispatch(new BlockModelTorchRedstone(Blocks.TORCH_REDSTONE_IDLE).setAllTextures(0, "minecraft:block/torch_redstone_idle"));
		addDispatch(new BlockModelTorchRedstone(Blocks.TORCH_REDSTONE_ACTIVE).setAllTextures(0, "minecraft:block/torch_redstone_active"));

		// Button item box: x runs from 0.5 - 0.1875 = 0.3125 to 0.6875, and y and z run from 0.375
		// to 0.625.
		width = 3/16f;
		height = 2/16f;
		depth = 2/16f;
		// The button borrows the plain stone path, the same one STONE uses.
		addDispatch(new BlockModelStandard(Blocks.BUTTON_STONE).setAllTextures(0, "minecraft:block/stone").withCustomItemBounds(0.5f - width, 0.5f - height, 0.5f - depth, 0.5f + width, 0.5f + height, 0.5f + depth));
		addDispatch(new BlockModelLever(Blocks.LEVER_COBBLE_STONE).setAllTextures(0, "minecraft:block/lever_cobbled_stone"));

		// Width and depth of 0.5 give a box from 0 to 1 across x and z. Height 2/16 gives y from
		// 0.375 to 0.625. These values stay in the variables for the rest of reload.
		width = 0.5f;
		height = 2/16f;
		depth = 0.5f;
		addDispatch(new BlockModelStandard(Blocks.PRESSURE_PLATE_STONE).setAllTextures(0, "minecraft:block/stone").withCustomItemBounds(0.5f - width, 0.5f - height, 0.5f - depth, 0.5f + width, 0.5f + height, 0.5f + depth));
		// All three pressure plates are passed the same six bounds. Only the texture path changes:
		// stone, oak planks, cobbled stone.
		addDispatch(new BlockModelStandard(Blocks.PRESSURE_PLATE_PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak").withCustomItemBounds(0.5f - width, 0.5f - height, 0.5f - depth, 0.5f + width, 0.5f + height, 0.5f + depth));
		addDispatch(new BlockModelStandard(Blocks.PRESSURE_PLATE_COBBLE_STONE).setAllTextures(0, "minecraft:block/cobbled_stone").withCustomItemBounds(0.5f - width, 0.5f - height, 0.5f - depth, 0.5f + width, 0.5f + height, 0.5f + depth));

		// All faces get the side path first, then SOUTH receives the front path. SOUTH is the face
		// that carries the front for these models.
		addDispatch(new BlockModelVeryRotatable(Blocks.MOTION_SENSOR_IDLE).setAllTextures(0, "minecraft:block/motion_sensor/side").setTex(0, "minecraft:block/motion_sensor/idle_front", Side.SOUTH));
		// The active sensor also puts an overlay into slot 1, but only on SOUTH.
		addDispatch(new BlockModelVeryRotatable(Blocks.MOTION_SENSOR_ACTIVE).setAllTextures(0, "minecraft:block/motion_sensor/side").setTex(0, "minecraft:block/motion_sensor/active_front", Side.SOUTH).setTex(1, "minecraft:block/motion_sensor/active_front_overlay", Side.SOUTH));
		// Repeater walls use the polished stone top path, and the repeater path goes on TOP and
		// BOTTOM.
		addDispatch(new BlockModelRepeater(Blocks.REPEATER_IDLE).setTex(0, "minecraft:block/repeater/idle_top", S_TB).setTex(0, "minecraft:block/polished_stone_top", S_SIDES));
		// The active repeater adds its overlay to every face of slot 1.
		addDispatch(new BlockModelRepeater(Blocks.REPEATER_ACTIVE).setTex(0, "minecraft:block/repeater/active_top", S_TB).setTex(0, "minecraft:block/polished_stone_top", S_SIDES).setAllTextures(1, "minecraft:block/repeater/active_overlay"));

		// The face texture is fetched through TextureRegistry.getTexture while the model is being
		// built, so the lookup repeats on every reload. setPistonTextures then takes three paths
		// in the order side, top, bottom. The item bounds cover the full cube, 0 to 1 on every
		// axis.
		addDispatch(new BlockModelPiston(Blocks.PISTON_BASE, TextureRegistry.getTexture("minecraft:block/piston/face")).setPistonTextures("minecraft:block/piston/side", "minecraft:block/piston/top","minecraft:block/piston/bottom").setAllTextures(0, "minecraft:block/piston/face").withCustomItemBounds(0, 0, 0, 1, 1, 1));
		addDispatch(new BlockModelPiston(Blocks.PISTON_BASE_STICKY, TextureRegistry.getTexture("minecraft:block/piston_sticky/face")).setPistonTextures("minecraft:block/piston_sticky/side", "minecraft:block/piston_sticky/top","minecraft:block/piston_sticky/bottom").setAllTextures(0, "minecraft:block/piston_sticky/face").withCustomItemBounds(0, 0, 0, 1, 1, 1));
		// The steel piston passes one extra number, 0.375d, to the constructor. The other two
		// pistons use the shorter form.
		addDispatch(new BlockModelPiston(Blocks.PISTON_BASE_STEEL, TextureRegistry.getTexture("minecraft:block/piston_steel/face"), 0.375d).setPistonTextures("minecraft:block/piston_steel/side", "minecraft:block/piston_steel/top","minecraft:block/piston_steel/bottom").setAllTextures(0, "minecraft:block/piston_steel/face").withCustomItemBounds(0, 0, 0, 1, 1, 1));
		// The piston head takes separate head and shaft textures and puts the piston face path
		// into slot 0.
		addDispatch(new BlockModelPistonHead(Blocks.PISTON_HEAD, TextureRegistry.getTexture("minecraft:block/piston/head"), TextureRegistry.getTexture("minecraft:block/piston/shaft")).setAllTextures(0, "minecraft:block/piston/face"));
		// The cast picks the IconCoordinate overload of setAllTextures. A bare null would match
		// both it and the String overload used elsewhere, and would not compile.
		addDispatch(new BlockModelEmpty<>(Blocks.PISTON_MOVING).setAllTextures(0, (IconCoordinate) null));
		// The steel head passes two extra numbers, 0.375d and 0.5d, where the plain head passes
		// none.
		addDispatch(new BlockModelPistonHead(Blocks.PISTON_HEAD_STEEL, TextureRegistry.getTexture("minecraft:block/piston_steel/head"), TextureRegistry.getTexture("minecraft:block/piston_steel/shaft"), 0.375d, 0.5d).setAllTextures(0, "minecraft:block/piston_steel/face"));
		addDispatch(new BlockModelStandard(Blocks.NOTEBLOCK).setAllTextures(0, "minecraft:block/noteblock"));

		// The three rails share BlockModelRail and differ only in their slot 0 path.
		addDispatch(new BlockModelRail(Blocks.RAIL).setAllTextures(0, "minecraft:block/rail/straight"));
		addDispatch(new BlockModelRail(Blocks.RAIL_POWERED).setAllTextures(0, "minecraft:block/rail_powered/idle"));
		addDispatch(new BlockModelRail(Blocks.RAIL_DETECTOR).setAllTextures(0, "minecraft:block/rail_detector/straight"));

		// Spikes have separate top, bottom and wall paths.
		addDispatch(new BlockModelSpikes(Blocks.SPIKES).setTex(0, "minecraft:block/spikes/top", Side.TOP).setTex(0, "minecraft:block/spikes/bottom", Side.BOTTOM).setTex(0, "minecraft:block/spikes/side", S_SIDES));

		// The dispenser and the activator put their front on SOUTH. Furnaces, trommels and carved
		// pumpkins below put theirs on NORTH. Changing the Side here changes which face carries
		// the front path.
		addDispatch(new BlockModelVeryRotatable(Blocks.DISPENSER_COBBLE_STONE).setTex(0, "minecraft:block/dispenser/top", Side.TOP).setTex(0, "minecraft:block/dispenser/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/dispenser/side", Side.NORTH, Side.EAST, Side.WEST).setTex(0, "minecraft:block/dispenser/front", Side.SOUTH));
		addDispatch(new BlockModelActivator(Blocks.ACTIVATOR_COBBLE_NETHERRACK).setTex(0, "minecraft:block/activator/top", Side.TOP).setTex(0, "minecraft:block/activator/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/activator/side", Side.NORTH, Side.EAST, Side.WEST).setTex(0, "minecraft:block/activator/front", Side.SOUTH));

		// Each trapdoor has a top path for TOP and BOTTOM and a side path for the walls.
		addDispatch(new BlockModelTrapDoor(Blocks.TRAPDOOR_PLANKS_OAK).setTex(0, "minecraft:block/trapdoor/planks/top", S_TB).setTex(0, "minecraft:block/trapdoor/planks/side", S_SIDES));
		addDispatch(new BlockModelTrapDoor(Blocks.TRAPDOOR_IRON).setTex(0, "minecraft:block/trapdoor/iron/top", S_TB).setTex(0, "minecraft:block/trapdoor/iron/side", S_SIDES));
		addDispatch(new BlockModelTrapDoor(Blocks.TRAPDOOR_GLASS).setTex(0, "minecraft:block/trapdoor/glass/top", S_TB).setTex(0, "minecraft:block/trapdoor/glass/side", S_SIDES));
		// The painted trapdoor has no texture calls here.
		addDispatch(new BlockModelTrapDoorPainted(Blocks.TRAPDOOR_PLANKS_PAINTED));
		addDispatch(new BlockModelTrapDoor(Blocks.TRAPDOOR_STEEL).setTex(0, "minecraft:block/trapdoor/steel/top", S_TB).setTex(0, "minecraft:block/trapdoor/steel/side", S_SIDES));

		// TNT and the nuke share the top, bottom and walls layout.
		addDispatch(new BlockModelStandard(Blocks.TNT).setTex(0, "minecraft:block/tnt/top", Side.TOP).setTex(0, "minecraft:block/tnt/bottom", Side.BOTTOM).setTex(0, "minecraft:block/tnt/side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.NUKE).setTex(0, "minecraft:block/nuke/top", Side.TOP).setTex(0, "minecraft:block/nuke/bottom", Side.BOTTOM).setTex(0, "minecraft:block/nuke/side", S_SIDES));

		// Each door is two blocks, a bottom half and a top half, with separate entries. Both
		// halves use the frame_top path on TOP and BOTTOM and differ on the walls.
		addDispatch(new BlockModelDoor(Blocks.DOOR_PLANKS_OAK_BOTTOM).setTex(0, "minecraft:block/door/planks/frame_top", S_TB).setTex(0, "minecraft:block/door/planks/bottom", S_SIDES));
		addDispatch(new BlockModelDoor(Blocks.DOOR_PLANKS_OAK_TOP).setTex(0, "minecraft:block/door/planks/frame_top", S_TB).setTex(0, "minecraft:block/door/planks/top", S_SIDES));
		addDispatch(new BlockModelDoor(Blocks.DOOR_IRON_BOTTOM).setTex(0, "minecraft:block/door/iron/frame_top", S_TB).setTex(0, "minecraft:block/door/iron/bottom", S_SIDES));
		addDispatch(new BlockModelDoor(Blocks.DOOR_IRON_TOP).setTex(0, "minecraft:block/door/iron/frame_top", S_TB).setTex(0, "minecraft:block/door/iron/top", S_SIDES));
		// Painted doors pass false for the bottom half and true for the top half. The texture
		// chains match the plain plank doors.
		addDispatch(new BlockModelDoorPainted(Blocks.DOOR_PLANKS_PAINTED_BOTTOM, false).setTex(0, "minecraft:block/door/planks/frame_top", S_TB).setTex(0, "minecraft:block/door/planks/bottom", S_SIDES));
		addDispatch(new BlockModelDoorPainted(Blocks.DOOR_PLANKS_PAINTED_TOP, true).setTex(0, "minecraft:block/door/planks/frame_top", S_TB).setTex(0, "minecraft:block/door/planks/top", S_SIDES));
		// Glass doors use their own model class but the same two-half layout.
		addDispatch(new BlockModelDoorGlass(Blocks.DOOR_GLASS_BOTTOM).setTex(0, "minecraft:block/door/glass/frame_top", S_TB).setTex(0, "minecraft:block/door/glass/bottom", S_SIDES));
		addDispatch(new BlockModelDoorGlass(Blocks.DOOR_GLASS_TOP).setTex(0, "minecraft:block/door/glass/frame_top", S_TB).setTex(0, "minecraft:block/door/glass/top", S_SIDES));

		// The steel door follows the same bottom and top pattern as the other doors.
		addDispatch(new BlockModelDoor(Blocks.DOOR_STEEL_BOTTOM).setTex(0, "minecraft:block/door/steel/frame_top", S_TB).setTex(0, "minecraft:block/door/steel/bottom", S_SIDES));
		addDispatch(new BlockModelDoor(Blocks.DOOR_STEEL_TOP).setTex(0, "minecraft:block/door/steel/frame_top", S_TB).setTex(0, "minecraft:block/door/steel/top", S_SIDES));

		// Both mesh blocks pass true to BlockModelTransparent.
		addDispatch(new BlockModelTransparent(Blocks.MESH, true).setAllTextures(0, "minecraft:block/mesh"));
		addDispatch(new BlockModelTransparent(Blocks.MESH_GOLD, true).setAllTextures(0, "minecraft:block/mesh_gold"));

		//Mechanics
		addDispatch(new BlockModelBed(Blocks.BED));
		// The seat has separate top, bottom and wall paths. The bed above has no texture calls.
		addDispatch(new BlockModelSeat(Blocks.SEAT).setTex(0, "minecraft:block/seat/top", Side.TOP).setTex(0, "minecraft:block/seat/bottom", Side.BOTTOM).setTex(0, "minecraft:block/seat/side", S_SIDES));

		//Other
		addDispatch(new BlockModelCrossedSquares(Blocks.COBWEB).setAllTextures(0, "minecraft:block/cobweb"));
		// Fire uses one texture on every face of slot 0.
		addDispatch(new BlockModelFire(Blocks.FIRE).setAllTextures(0, "minecraft:block/fire"));

		// The inactive and active braziers get identical texture chains. Only the block key
		// differs.
		addDispatch(new BlockModelBrazier(Blocks.BRAZIER_INACTIVE).setTex(0, "minecraft:block/brazier/base", S_TB).setTex(0, "minecraft:block/brazier/side", S_SIDES));
		addDispatch(new BlockModelBrazier(Blocks.BRAZIER_ACTIVE).setTex(0, "minecraft:block/brazier/base", S_TB).setTex(0, "minecraft:block/brazier/side", S_SIDES));
		addDispatch(new BlockModelStandard(Blocks.MOBSPAWNER).setAllTextures(0, "minecraft:block/mobspawner"));
		// The deactivated spawner uses the same texture as the working one, but with
		// BlockModelTransparent and true.
		addDispatch(new BlockModelTransparent(Blocks.MOBSPAWNER_DEACTIVATED, true).setAllTextures(0, "minecraft:block/mobspawner"));

		//furnace
		addDispatch(new BlockModelStandard(Blocks.WORKBENCH).setTex(0, "minecraft:block/workbench/top", Side.TOP).setTex(0, "minecraft:block/workbench/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/workbench/front", Side.NORTH, Side.SOUTH).setTex(0, "minecraft:block/workbench/side", Side.WEST, Side.EAST));

		// Furnaces put the front path on NORTH and the side path on WEST, EAST and SOUTH. Idle and
		// active differ only in the front path.
		addDispatch(new BlockModelFurnace(Blocks.FURNACE_STONE_IDLE).setTex(0, "minecraft:block/furnace_stone/top", Side.TOP).setTex(0, "minecraft:block/furnace_stone/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/furnace_stone/idle_front", Side.NORTH).setTex(0, "minecraft:block/furnace_stone/side", Side.WEST, Side.EAST, Side.SOUTH));
		addDispatch(new BlockModelFurnace(Blocks.FURNACE_STONE_ACTIVE).setTex(0, "minecraft:block/furnace_stone/top", Side.TOP).setTex(0, "minecraft:block/furnace_stone/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/furnace_stone/active_front", Side.NORTH).setTex(0, "minecraft:block/furnace_stone/side", Side.WEST, Side.EAST, Side.SOUTH));

		// The blast furnace copies the stone furnace layout with its own paths.
		addDispatch(new BlockModelFurnace(Blocks.FURNACE_BLAST_IDLE).setTex(0, "minecraft:block/furnace_blast/top", Side.TOP).setTex(0, "minecraft:block/furnace_blast/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/furnace_blast/idle_front", Side.NORTH).setTex(0, "minecraft:block/furnace_blast/side", Side.WEST, Side.EAST, Side.SOUTH));
		addDispatch(new BlockModelFurnace(Blocks.FURNACE_BLAST_ACTIVE).setTex(0, "minecraft:block/furnace_blast/top", Side.TOP).setTex(0, "minecraft:block/furnace_blast/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/furnace_blast/active_front", Side.NORTH).setTex(0, "minecraft:block/furnace_blast/side", Side.WEST, Side.EAST, Side.SOUTH));

		// The trommel gives all six faces their own setTex call: front NORTH, back SOUTH, plain
		// side WEST, slotted side EAST.
		addDispatch(new BlockModelHorizontalRotation(Blocks.TROMMEL_IDLE).setTex(0, "minecraft:block/trommel/top", Side.TOP).setTex(0, "minecraft:block/trommel/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/trommel/idle_front", Side.NORTH).setTex(0, "minecraft:block/trommel/idle_back", Side.SOUTH)
			.setTex(0, "minecraft:block/trommel/side", Side.WEST).setTex(0, "minecraft:block/trommel/side_slot", Side.EAST));
		// The active trommel changes only the front and back paths.
		addDispatch(new BlockModelHorizontalRotation(Blocks.TROMMEL_ACTIVE).setTex(0, "minecraft:block/trommel/top", Side.TOP).setTex(0, "minecraft:block/trommel/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/trommel/active_front", Side.NORTH).setTex(0, "minecraft:block/trommel/active_back", Side.SOUTH)
			.setTex(0, "minecraft:block/trommel/side", Side.WEST).setTex(0, "minecraft:block/trommel/side_slot", Side.EAST));

		//chest
		addDispatch(new BlockModelStandard(Blocks.CHEST_LEGACY).setAllTextures(0, "minecraft:block/chest/planks/top"));
		// The legacy chests are plain cubes with the chest top path on every face.
		addDispatch(new BlockModelStandard(Blocks.CHEST_LEGACY_PAINTED).setAllTextures(0, "minecraft:block/chest/planks/top"));
		// This chest passes a path prefix ending in a slash and also puts the top path into slot
		// 0.
		addDispatch(new BlockModelChest(Blocks.CHEST_PLANKS_OAK, "minecraft:block/chest/planks/").setAllTextures(0, "minecraft:block/chest/planks/top"));
		// The painted chest uses the same slot 0 path as the oak chest, but no prefix.
		addDispatch(new BlockModelChestPainted(Blocks.CHEST_PLANKS_OAK_PAINTED).setAllTextures(0, "minecraft:block/chest/planks/top"));

		//crops
		addDispatch(new BlockModelCropsWheat(Blocks.CROPS_WHEAT));
		// Both crop models are registered with no texture calls.
		addDispatch(new BlockModelCropsPumpkin(Blocks.CROPS_PUMPKIN));

		//crops_wrapper
		addDispatch(new BlockModelFarmland(Blocks.FARMLAND_DIRT).setAllTextures(0, "minecraft:block/farmland/dry"));

		//signs & flags
		addDispatch(new BlockModelEmpty<>(Blocks.SIGN_POST_PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak"));
		// Signs and the flag use BlockModelEmpty, each with the oak planks path in slot 0.
		addDispatch(new BlockModelEmpty<>(Blocks.SIGN_WALL_PLANKS_OAK).setAllTextures(0, "minecraft:block/planks/oak"));
		addDispatch(new BlockModelEmpty<>(Blocks.FLAG).setAllTextures(0, "minecraft:block/planks/oak"));

		//snow
		addDispatch(new BlockModelLayer(Blocks.LAYER_SNOW).setAllTextures(0, "minecraft:block/block_snow"));
		// Layer models reuse the paths of related full blocks: snow, fancy oak leaves, and slate.
		addDispatch(new BlockModelLayer(Blocks.LAYER_LEAVES_OAK).setAllTextures(0, "minecraft:block/leaves/oak_fancy"));
		// The slate layer repeats SLATE's top and side chain exactly.
		addDispatch(new BlockModelLayer(Blocks.LAYER_SLATE).setTex(0, "minecraft:block/slate_top", S_TB).setTex(0, "minecraft:block/slate_side", S_SIDES));

		// Ice is the only BlockModelTransparent here that also calls onRenderLayer(1).
		addDispatch(new BlockModelTransparent(Blocks.ICE, false).onRenderLayer(1).setAllTextures(0, "minecraft:block/ice"));
		addDispatch(new BlockModelStandard(Blocks.PERMAICE).setAllTextures(0, "minecraft:block/permaice"));
		// The snow block shares its path with LAYER_SNOW.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_SNOW).setAllTextures(0, "minecraft:block/block_snow"));

		// withCustomItemBounds comes first in this chain; the other models call it after their
		// textures. The box is the full 0 to 1 cube, and slot 2 gets _retro paths in the usual
		// six-call layout.
		addDispatch(new BlockModelCactus(Blocks.CACTUS).withCustomItemBounds(0, 0, 0, 1, 1, 1).setTex(0, "minecraft:block/cactus/top", Side.TOP).setTex(0, "minecraft:block/cactus/bottom", Side.BOTTOM).setTex(0, "minecraft:block/cactus/side", S_SIDES)
				.setTex(2, "minecraft:block/cactus/top_retro", Side.TOP).setTex(2, "minecraft:block/cactus/bottom_retro", Side.BOTTOM).setTex(2, "minecraft:block/cactus/side_retro", S_SIDES));

		// Clay uses one texture on every face.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_CLAY).setAllTextures(0, "minecraft:block/block_clay"));

		addDispatch(new BlockModelCrossedSquares(Blocks.SUGARCANE).setAllTextures(0, "minecraft:block/sugarcane"));

		// The sugarcane blocks are axis-aligned like logs. The top path goes on TOP and BOTTOM.
		addDispatch(new BlockModelAxisAligned(Blocks.BLOCK_SUGARCANE).setTex(0, "minecraft:block/block_sugarcane/top", S_TB).setTex(0, "minecraft:block/block_sugarcane/side", S_SIDES));
		addDispatch(new BlockModelAxisAligned(Blocks.BLOCK_SUGARCANE_BAKED).setTex(0, "minecraft:block/block_baked_sugarcane/top", S_TB).setTex(0, "minecraft:block/block_baked_sugarcane/side", S_SIDES));

		// The jukebox has separate top, bottom and wall paths.
		addDispatch(new BlockModelStandard(Blocks.JUKEBOX).setTex(0, "minecraft:block/jukebox/top", Side.TOP).setTex(0, "minecraft:block/jukebox/bottom", Side.BOTTOM).setTex(0, "minecraft:block/jukebox/side", S_SIDES));

		// The plain pumpkin uses one side path on all four walls, so no front is set despite the
		// horizontal rotation model.
		addDispatch(new BlockModelHorizontalRotation(Blocks.PUMPKIN).setTex(0, "minecraft:block/pumpkin/top", Side.TOP).setTex(0, "minecraft:block/pumpkin/bottom", Side.BOTTOM).setTex(0, "minecraft:block/pumpkin/side", S_SIDES));
		// The carved pumpkins put the front path on NORTH and the side path on the other three
		// walls.
		addDispatch(new BlockModelHorizontalRotation(Blocks.PUMPKIN_CARVED_IDLE).setTex(0, "minecraft:block/pumpkin_carved/top", Side.TOP).setTex(0, "minecraft:block/pumpkin_carved/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/pumpkin_carved/front", Side.NORTH).setTex(0, "minecraft:block/pumpkin_carved/side", Side.WEST, Side.EAST, Side.SOUTH));
		addDispatch(new BlockModelHorizontalRotation(Blocks.PUMPKIN_CARVED_ACTIVE).setTex(0, "minecraft:block/pumpkin_carved_lit/top", Side.TOP).setTex(0, "minecraft:block/pumpkin_carved_lit/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/pumpkin_carved_lit/front", Side.NORTH).setTex(0, "minecraft:block/pumpkin_carved_lit/side", Side.WEST, Side.EAST, Side.SOUTH));
		// The redstone pumpkin also puts an overlay into slot 1, on NORTH only.
		addDispatch(new BlockModelHorizontalRotation(Blocks.PUMPKIN_REDSTONE).setTex(0, "minecraft:block/pumpkin_redstone/top", Side.TOP).setTex(0, "minecraft:block/pumpkin_redstone/bottom", Side.BOTTOM)
			.setTex(0, "minecraft:block/pumpkin_redstone/front", Side.NORTH).setTex(0, "minecraft:block/pumpkin_redstone/side", Side.WEST, Side.EAST, Side.SOUTH)
			.setTex(1, "minecraft:block/pumpkin_redstone/front_overlay", Side.NORTH));

		//netherrack
		addDispatch(new BlockModelStandard(Blocks.COBBLE_NETHERRACK).setAllTextures(0, "minecraft:block/cobbled_netherrack/normal"));
		// The igneous cobble adds a slot 1 overlay. The normal and mossy variants do not.
		addDispatch(new BlockModelStandard(Blocks.COBBLE_NETHERRACK_IGNEOUS).setAllTextures(0, "minecraft:block/cobbled_netherrack/igneous").setAllTextures(1, "minecraft:block/cobbled_netherrack/igneous_overlay"));
		addDispatch(new BlockModelStandard(Blocks.COBBLE_NETHERRACK_MOSSY).setAllTextures(0, "minecraft:block/cobbled_netherrack/mossy"));

		// Netherrack and its bricks use one texture on every face.
		addDispatch(new BlockModelStandard(Blocks.NETHERRACK).setAllTextures(0, "minecraft:block/netherrack"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_NETHERRACK).setAllTextures(0, "minecraft:block/brick_netherrack"));

		// The netherrack slabs and stairs follow the same constructor-only pattern as the earlier
		// slab and stair lists.
		addDispatch(new BlockModelSlab(Blocks.SLAB_NETHERRACK_POLISHED));
		addDispatch(new BlockModelSlab(Blocks.SLAB_COBBLE_NETHERRACK));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_NETHERRACK));

		addDispatch(new BlockModelStairs(Blocks.STAIRS_COBBLE_NETHERRACK));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_NETHERRACK));

		// Soulsand and soulschist each use one texture on every face.
		addDispatch(new BlockModelStandard(Blocks.SOULSAND).setAllTextures(0, "minecraft:block/soulsand"));
		addDispatch(new BlockModelStandard(Blocks.SOULSCHIST).setAllTextures(0, "minecraft:block/soulschist"));

		addDispatch(new BlockModelStandard(Blocks.GLOWSTONE).setAllTextures(0, "minecraft:block/glowstone"));
		// The portal takes a path prefix and also a slot 0 path.
		addDispatch(new BlockModelPortal(Blocks.PORTAL_NETHER, "minecraft:block/portal_nether/").setAllTextures(0, "minecraft:block/portal_nether"));
		// The drift portal uses its own prefix but the nether portal's slot 0 path.
		addDispatch(new BlockModelPortal(Blocks.PORTAL_DRIFT, "minecraft:block/portal_drift/").setAllTextures(0, "minecraft:block/portal_nether"));

		// The cake and the pumpkin pie each have separate top, bottom and wall paths.
		addDispatch(new BlockModelCake(Blocks.CAKE).setTex(0, "minecraft:block/cake/top", Side.TOP).setTex(0, "minecraft:block/cake/bottom", Side.BOTTOM).setTex(0, "minecraft:block/cake/side", S_SIDES));
		addDispatch(new BlockModelPiePumpkin(Blocks.PUMPKIN_PIE).setTex(0, "minecraft:block/pumpkin_pie/top", Side.TOP).setTex(0, "minecraft:block/pumpkin_pie/bottom", Side.BOTTOM).setTex(0, "minecraft:block/pumpkin_pie/side", S_SIDES));

		// The four lamp states are separate blocks, all built as BlockModelLamp with no textures.
		addDispatch(new BlockModelLamp(Blocks.LAMP_IDLE));
		addDispatch(new BlockModelLamp(Blocks.LAMP_ACTIVE));
		addDispatch(new BlockModelLamp(Blocks.LAMP_INVERTED_IDLE));
		addDispatch(new BlockModelLamp(Blocks.LAMP_INVERTED_ACTIVE));

		// Each lantern colour is its own block with one slot 0 path.
		addDispatch(new BlockModelLantern(Blocks.LANTERN_FIREFLY_GREEN).setAllTextures(0, "minecraft:block/lantern_firefly/green"));
		addDispatch(new BlockModelLantern(Blocks.LANTERN_FIREFLY_BLUE).setAllTextures(0, "minecraft:block/lantern_firefly/blue"));
		addDispatch(new BlockModelLantern(Blocks.LANTERN_FIREFLY_ORANGE).setAllTextures(0, "minecraft:block/lantern_firefly/orange"));
		addDispatch(new BlockModelLantern(Blocks.LANTERN_FIREFLY_RED).setAllTextures(0, "minecraft:block/lantern_firefly/red"));

		// The jar and the pebbles overlay are registered with no texture calls.
		addDispatch(new BlockModelJar(Blocks.JAR_GLASS));

		addDispatch(new BlockModelPebbles(Blocks.OVERLAY_PEBBLES));

		// Thin fences take four textures in the constructor; the second is null for all three. The
		// center path also goes into slot 0.
		addDispatch(new BlockModelFenceThin(Blocks.FENCE_CHAINLINK, TextureRegistry.getTexture("minecraft:block/fence_chain/center"), null, TextureRegistry.getTexture("minecraft:block/fence_chain/top"), TextureRegistry.getTexture("minecraft:block/fence_chain/column")).setAllTextures(0, "minecraft:block/fence_chain/center"));
		// The paper wall passes null for the fourth argument as well, leaving only the center and
		// column textures.
		addDispatch(new BlockModelFenceThin(Blocks.FENCE_PAPER_WALL, TextureRegistry.getTexture("minecraft:block/fence_paper/center"), null, null, TextureRegistry.getTexture("minecraft:block/fence_paper/column")).setAllTextures(0, "minecraft:block/fence_paper/center"));
		addDispatch(new BlockModelFenceThin(Blocks.FENCE_STEEL, TextureRegistry.getTexture("minecraft:block/fence_steel/center"), null, TextureRegistry.getTexture("minecraft:block/fence_steel/top"), TextureRegistry.getTexture("minecraft:block/fence_steel/column")).setAllTextures(0, "minecraft:block/fence_steel/center"));

		// The basket puts its bottom path on both TOP and BOTTOM.
		addDispatch(new BlockModelBasket(Blocks.BASKET).setTex(0, "minecraft:block/basket/bottom", S_TB).setTex(0, "minecraft:block/basket/side", S_SIDES));

		addDispatch(new BlockModelStandard(Blocks.PAPER_WALL).setAllTextures(0, "minecraft:block/paperwall"));

		// Uranium block and bricks use the same path in slot 0 and slot 1.
		addDispatch(new BlockModelStandard(Blocks.BLOCK_URANIUM).setAllTextures(0, "minecraft:block/block_uranium").setAllTextures(1, "minecraft:block/block_uranium"));
		addDispatch(new BlockModelStandard(Blocks.BRICK_URANIUM).setAllTextures(0, "minecraft:block/brick_uranium").setAllTextures(1, "minecraft:block/brick_uranium"));
		addDispatch(new BlockModelSlab(Blocks.SLAB_BRICK_URANIUM));
		addDispatch(new BlockModelStairs(Blocks.STAIRS_BRICK_URANIUM));

		// The vertical dirt slab has its own model class and no texture calls.
		addDispatch(new BlockModelVerticalSlab(Blocks.SLAB_VERTICAL_DIRT));
		// The walrus model is built from an .obj file given by a resource path that starts with
		// /assets, and it also fills slot 0.
		addDispatch(new BlockModelObj(Blocks.WALRUS, "/assets/minecraft/models/block/walrus.obj").setAllTextures(0, "minecraft:block/walrus"));
		// New entries may go anywhere after the clear at the top of reload, since lookups go by
		// block, not position. Each new block must appear only once.
		addDispatch(new BlockModelStandard(Blocks.MEDKIT).setTex(0, "minecraft:block/medkit/top_bottom", S_TB).setTex(0, "minecraft:block/medkit/side", S_SIDES));
	}
}
