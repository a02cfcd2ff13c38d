// Stand-in for the host game's block behaviour: material, bounds and the hooks a block kind overrides.
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;

import java.util.Random;

public class BlockLogic {
	protected final Block<?> block;
	public final Material material;
	protected AABB bounds = AABB.getPermanentBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

	public BlockLogic(Block<?> block, Material material) {
		this.block = block;
		this.material = material;
	}

	public AABB getBounds() {
		return this.bounds;
	}

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.bounds = AABB.getPermanentBB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public AABB getBlockBoundsFromState(WorldSource worldSource, int x, int y, int z) {
		return this.bounds;
	}

	public void onBlockPlacedByWorld(World world, int x, int y, int z) {
	}

	public void onBlockRemoved(World world, int x, int y, int z, int meta) {
	}

	public void updateTick(World world, int x, int y, int z, Random random) {
	}

	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		return false;
	}

	public void onBlockLeftClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, int x, int y, int z, int meta, TileEntity tileEntity) {
		return new ItemStack[]{new ItemStack(this.block, 1, dropCause == EnumDropCause.PICK_BLOCK ? meta : 0)};
	}
}
