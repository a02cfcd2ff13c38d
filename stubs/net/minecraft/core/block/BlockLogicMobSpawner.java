// Stand-in for the host game's mob spawner block: keeps the mob it spawns in a TileEntityMobSpawner.
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicMobSpawner extends BlockLogic {
	public BlockLogicMobSpawner(Block<?> block) {
		super(block, Material.stone);
	}

	@Override
	public void onBlockPlacedByWorld(World world, int x, int y, int z) {
		world.setTileEntity(x, y, z, new TileEntityMobSpawner());
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z, int meta) {
		world.setTileEntity(x, y, z, null);
	}

	/**
	 * Using the spawner lets the player choose its mob.
	 */
	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		TileEntity tileEntity = world.getTileEntity(x, y, z);
		if (!(tileEntity instanceof TileEntityMobSpawner)) {
			tileEntity = new TileEntityMobSpawner();
			world.setTileEntity(x, y, z, tileEntity);
		}
		player.displayMobPickerScreen((TileEntityMobSpawner) tileEntity);
		return true;
	}
}
