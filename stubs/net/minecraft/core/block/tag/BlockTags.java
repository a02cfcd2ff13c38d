// Stand-in for the host game's block tags, filled from the blocks' materials.
package net.minecraft.core.block.tag;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.data.tag.Tag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BlockTags {
	public static final Tag<Block<?>> MINEABLE_BY_PICKAXE = Tag.of("mineable_by_pickaxe");
	public static final Tag<Block<?>> MINEABLE_BY_AXE = Tag.of("mineable_by_axe");
	public static final Tag<Block<?>> MINEABLE_BY_SHOVEL = Tag.of("mineable_by_shovel");
	public static final Tag<Block<?>> BROKEN_BY_FLUIDS = Tag.of("broken_by_fluids");

	public static final List<Tag<Block<?>>> TAG_LIST = Collections.unmodifiableList(Arrays.asList(MINEABLE_BY_PICKAXE, MINEABLE_BY_AXE, MINEABLE_BY_SHOVEL, BROKEN_BY_FLUIDS));

	static {
		// Tags here come only from each block's material, whereas the game gives each block its
		// tags where the block is registered.
		for (Block<?> block : Blocks.blocksList) {
			if (block == null) continue;
			Material m = block.getMaterial();
			if (m == Material.stone || m == Material.metal) MINEABLE_BY_PICKAXE.tag(block);
			if (m == Material.wood) MINEABLE_BY_AXE.tag(block);
			if (m == Material.dirt || m == Material.grass || m == Material.sand || m == Material.snow) MINEABLE_BY_SHOVEL.tag(block);
			if (m == Material.plant || m == Material.decoration) BROKEN_BY_FLUIDS.tag(block);
		}
	}
}
