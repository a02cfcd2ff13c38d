/*
 * Single-player controller that changes only block breaking: after the base removal it lets the
 * held item react, drops the block's items when the gamemode calls for it, and removes the held
 * stack once it is used up.
 */
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;

public class PlayerControllerSP extends PlayerController {

	public PlayerControllerSP(Minecraft minecraft) {
		super(minecraft);
	}

	/**
	 * The id, metadata and tile entity are read before the base call removes the block, because
	 * harvestBlock needs the broken block's values.
	 */
	public boolean destroyBlock(int x, int y, int z, Side side, Player player) {
		if(!player.getGamemode().canInteract() || mc.thePlayer.getHeldObject() != null) return false;
		
		int id =  mc.currentWorld.getBlockId(x, y, z);
		int meta = mc.currentWorld.getBlockMetadata(x, y, z);
		TileEntity entity = mc.currentWorld.getTileEntity(x, y, z);
		boolean removed = super.destroyBlock(x, y, z, side, player);
		ItemStack item = mc.thePlayer.getCurrentEquippedItem();
		if(item != null) {
			item.onDestroyBlock(mc.currentWorld, id,  x, y, z, side, mc.thePlayer);
		}

		if(removed && mc.thePlayer.getGamemode().dropBlockOnBreak()) {
			Blocks.blocksList[id].harvestBlock(
					mc.currentWorld, mc.thePlayer,
					x, y, z, meta,
					entity
			);
		}

		if (item != null && item.stackSize <= 0) {
			mc.thePlayer.destroyCurrentEquippedItem();
		}

		return removed;
	}
}
