// Stand-in for the host game's painting item: used in the air it lets the player choose the art, on a wall it hangs that art.
package net.minecraft.core.item;

import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class ItemPainting extends Item {
	public ItemPainting(String name, int id) {
		super(name, id);
	}

	@Override
	public ItemStack onUseItem(ItemStack stack, World world, Player player) {
		player.displayPaintingPickerScreen();
		return stack;
	}

	@Override
	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		if (side == Side.TOP || side == Side.BOTTOM || stack.stackSize <= 0) return false;
		EntityPainting painting = new EntityPainting(world, blockX + side.getOffsetX(), blockY, blockZ + side.getOffsetZ(), side.getId(), player.getSelectedArt());
		world.entityJoinedWorld(painting);
		if (player.getGamemode().consumeBlocks()) stack.stackSize--;
		return true;
	}
}
