// Stand-in for the host game's activator block: faces any of six directions and keeps its items in a TileEntityActivator.
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicActivator extends BlockLogicVeryRotatable {
	public BlockLogicActivator(Block<?> block) {
		super(block, Material.stone);
	}

	@Override
	public void onBlockPlacedByWorld(World world, int x, int y, int z) {
		world.setTileEntity(x, y, z, new TileEntityActivator());
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z, int meta) {
		world.setTileEntity(x, y, z, null);
	}

	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		TileEntity tileEntity = world.getTileEntity(x, y, z);
		if (!(tileEntity instanceof TileEntityActivator)) {
			tileEntity = new TileEntityActivator();
			world.setTileEntity(x, y, z, tileEntity);
		}
		player.displayActivatorScreen((TileEntityActivator) tileEntity);
		return true;
	}
}
