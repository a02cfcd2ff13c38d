/*
 * Client controller for a networked world: it reuses the base mining and use logic but queues a
 * packet through PacketHandlerClient for each dig step, hit, item use, entity click, container
 * click and painting choice. currentItem remembers the last hotbar index sent. syncCurrentPlayItem
 * runs before use and entity actions, so the slot packet is queued ahead of the action packet.
 * Closing a container does nothing here, and a painting choice is only sent.
 */
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerClick;
import net.minecraft.core.net.packet.PacketInteract;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketSetCarriedItem;
import net.minecraft.core.net.packet.PacketSetPaintingArt;
import net.minecraft.core.net.packet.PacketUseItem;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class PlayerControllerMP extends PlayerController {

	protected PacketHandlerClient netHandler;
	/**
	 * Hotbar index last sent with PacketSetCarriedItem; it starts at 0 by Java default.
	 */
	protected int currentItem;
	
	public PlayerControllerMP(Minecraft minecraft, PacketHandlerClient phc) {
		super(minecraft);
		netHandler = phc;
	}
	
	/**
	 * Reads the block id before the base removal clears it. It then lets the held item react and
	 * removes the item from the hand once its stack is used up; the item hook runs even if removal
	 * failed.
	 */
	@Override
	public boolean destroyBlock(int x, int y, int z, Side side, Player player) {
		int id =  mc.currentWorld.getBlockId(x, y, z);
		boolean removed = super.destroyBlock(x, y, z, side, player);
		ItemStack item = mc.thePlayer.getCurrentEquippedItem();
		if(item != null) {
			item.onDestroyBlock(mc.currentWorld, id,  x, y, z, side, mc.thePlayer);
			if (item.stackSize <= 0) {
				mc.thePlayer.destroyCurrentEquippedItem();
			}
		}
		return removed;
	}
	
	/**
	 * Queues action 1 after the local hit hooks; the start and destroy packets use actions 0 and
	 * 2.
	 */
	@Override
	protected void hitBlock(int x, int y, int z, Side side, double xHit, double yHit) {
		super.hitBlock(x, y, z, side, xHit, yHit);
		netHandler.addToSendQueue(new PacketPlayerAction(1, x, y, z, side, xHit, yHit));
	}
	
	@Override
	public void sendStartDigPacket(int x, int y, int z, Side side, double xHit, double yHit) {
		netHandler.addToSendQueue(new PacketPlayerAction(0, x, y, z, side, xHit, yHit));
	}
	
	@Override
	public void sendDestroyBlockPacket(int x, int y, int z, Side side, double xHit, double yHit) {
		netHandler.addToSendQueue(new PacketPlayerAction(2, x, y, z, side, xHit, yHit));
	}
	
	/**
	 * Sends only on a change, so calling this every tick adds no traffic.
	 */
	@Override
	protected void syncCurrentPlayItem() {
		int index = mc.thePlayer.inventory.getCurrentItemIndex();
		if (index != currentItem) {
			currentItem = index;
			netHandler.addToSendQueue(new PacketSetCarriedItem(currentItem));
		}
	}
	
	/**
	 * The use packet is queued before the local result is known, so the server hears of every
	 * attempt, including ones the base method rejects.
	 */
	@Override
	public boolean useItemOn(Player player, World world, ItemStack itemstack, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		syncCurrentPlayItem();
		netHandler.addToSendQueue(new PacketUseItem(blockX, blockY, blockZ, side.getDirection(), player.inventory.getCurrentItem(), xPlaced, yPlaced));
		return super.useItemOn(player, world, itemstack, blockX, blockY, blockZ, side, xPlaced, yPlaced);
	}
	
	@Override
	public boolean useItem(Player player, World world, ItemStack itemstack) {
		syncCurrentPlayItem();
		// Unlike useItemOn, there is no target block: -1 coordinates and Direction.NONE fill those
		// fields.
		netHandler.addToSendQueue(new PacketUseItem(-1, -1, -1, Direction.NONE, player.inventory.getCurrentItem(), 0, 0));
		return super.useItem(player, world, itemstack);
	}
	
	@Override
	public Player createPlayer(World world) {
		return new PlayerLocalMultiplayer(mc, world, mc.session, netHandler);
	}
	
	/**
	 * PacketInteract carries 1 for attack and 0 for interact; no gamemode check is made before
	 * sending.
	 */
	@Override
	public void attack(Player entityplayer, Entity entity) {
		syncCurrentPlayItem();
		netHandler.addToSendQueue(new PacketInteract(entityplayer.id, entity.id, 1));
		entityplayer.attackTargetEntityWithCurrentItem(entity);
	}
	
	@Override
	public boolean interact(Player entityplayer, Entity entity) {
		syncCurrentPlayItem();
		netHandler.addToSendQueue(new PacketInteract(entityplayer.id, entity.id, 0));
		return entityplayer.useCurrentItemOnEntity(entity);
	}
	
	/**
	 * The id from backup, taken before the click is applied locally, is sent along with the click
	 * and the locally computed result stack.
	 */
	@Override
	public ItemStack handleInventoryMouseClick(int windowId, InventoryAction action, int[] args, Player player) {
		short actionId = player.craftingInventory.backup(player.inventory);
		ItemStack itemstack = super.handleInventoryMouseClick(windowId, action, args, player);
		netHandler.addToSendQueue(new PacketContainerClick(windowId, action, args, itemstack, actionId));
		return itemstack;
	}

	@Override
	public void handleCloseInventory(int windowId, Player player) {

	}

	/**
	 * Only sends the choice; the base class's setSelectedArt is not called.
	 */
	@Override
	public void setPaintingType(ArtType artType) {
		netHandler.addToSendQueue(new PacketSetPaintingArt(artType));
	}
}
