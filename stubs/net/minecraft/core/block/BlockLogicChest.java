// Stand-in for the host game's chest: the facing sits in the low two metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicChest extends BlockLogic {
	public BlockLogicChest(Block<?> block) {
		super(block, Material.wood);
	}

	@Override
	public void onBlockPlacedByWorld(World world, int x, int y, int z) {
		world.setTileEntity(x, y, z, new TileEntityChest());
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z, int meta) {
		world.setTileEntity(x, y, z, null);
	}

	/**
	 * Opens the chest's slots above the player's inventory.
	 */
	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		TileEntity tileEntity = world.getTileEntity(x, y, z);
		if (!(tileEntity instanceof TileEntityChest)) {
			tileEntity = new TileEntityChest();
			world.setTileEntity(x, y, z, tileEntity);
		}
		player.displayChestScreen((TileEntityChest) tileEntity);
		return true;
	}

	public static int getMetaWithDirection(int meta, Direction direction) {
		return (meta & ~3) | BlockLogicRotatable.horizontalIndex(direction);
	}

	public static Direction getDirectionFromMeta(int meta) {
		return BlockLogicRotatable.horizontalDirection(meta & 3);
	}
}
