/*
 * Turns the local player's clicks into world changes: left clicks reach startDestroyBlock, then
 * continueDestroyBlock on each held step, which adds the block's per-call strength to
 * currentDamage until it reaches 1.0 and then calls destroyBlock. Right clicks go through useItem
 * and useItemOn, and entity clicks go through interact and attack. tick copies currentDamage into
 * previousDamage, and render interpolates between the two for the crack overlay. The item-sync,
 * packet and world hooks do nothing in this class.
 */
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public abstract class PlayerController {
	
	protected final Minecraft mc;

	/**
	 * Break progress of the current target; it is reset to 0 when the target changes, when the
	 * block breaks or when mining stops. previousDamage holds its value as of the last tick.
	 */
	protected float currentDamage;
	protected float previousDamage;
	protected int soundDelay;

	/**
	 * Ticks before a non-forced swing may play; swingItem sets it to 5 and tick lowers it.
	 */
	protected int swingCooldown = 0;
	/**
	 * Calls of continueDestroyBlock or stopDestroyBlock to skip after a break before the next
	 * block takes damage.
	 */
	protected int blockHitDelay;
	
	/**
	 * Target block of continueDestroyBlock, all null when there is none; the fields are boxed so
	 * that null can mean no target.
	 */
	protected Integer miningX;
	protected Integer miningY;
	protected Integer miningZ;
	
	public PlayerController(Minecraft minecraft) {
		mc = minecraft;
	}
	
	/**
	 * Without the breaking animation, the block is removed at once unless the held item has the
	 * PREVENT_CREATIVE_MINING tag. Otherwise, only a block with strength below 1 on a non-repeat
	 * call gets its start packet and left-click hook, and continueDestroyBlock adds the damage
	 * later.
	 */
	public void startDestroyBlock(int x, int y, int z, Side side, double xHit, double yHit, boolean repeat) {
		if (mc.thePlayer.getHeldObject() != null) return;
		
		if (!mc.thePlayer.getGamemode().canInteract()) return;

		if (!mc.thePlayer.getGamemode().doBlockBreakingAnim()) {
			swingItem(true);
			ItemStack heldItem = mc.thePlayer.getCurrentEquippedItem();
			if (heldItem != null && heldItem.getItem().hasTag(ItemTags.PREVENT_CREATIVE_MINING)) return;
			destroyBlock(x, y, z, side, mc.thePlayer);
			sendStartDigPacket(x, y, z, side, xHit, yHit);
		} else {
			Block<?> mineBlock = Blocks.getBlock(mc.currentWorld.getBlockId(x, y, z));
			if (mineBlock != null) {
				float mineStrength = mineBlock.blockStrength(mc.currentWorld, x, y, z, side, mc.thePlayer);
				if (mineStrength < 1.0F && !repeat) {
					sendStartDigPacket(x, y, z, side, xHit, yHit);
					hitBlock(x, y, z, side, xHit, yHit);
				}
			}
		}
	}

	/**
	 * Example: a strength of 0.3 per call gives about 0.3, 0.6 and 0.9, then 1.2, so the block
	 * breaks on the fourth damaging call. blockHitDelay then becomes 5, since 0.3 is not above
	 * 0.3. A strength of 1.0 or more breaks the block at once and skips one call.
	 */
	public void continueDestroyBlock(int x, int y, int z, Side side, double xHit, double yHit) {
		if (!mc.thePlayer.getGamemode().doBlockBreakingAnim() || !mc.thePlayer.getGamemode().canInteract() || mc.thePlayer.getHeldObject() != null) return;
		swingItem(false);

		if (blockHitDelay > 0) {
			--blockHitDelay;
			return;
		}

		Block<?> mineBlock = Blocks.getBlock(mc.currentWorld.getBlockId(x, y, z));
		if (mineBlock != null) {
			syncCurrentPlayItem();

			float mineStrength = mineBlock.blockStrength(mc.currentWorld, x, y, z, side, mc.thePlayer);
			if (mineStrength >= 1.0F) {
				setMineBlock(x, y, z);
				destroyBlock(x, y, z, side, mc.thePlayer);
				sendStartDigPacket(x, y, z, side, xHit, yHit);

				currentDamage = 0.0F;
				previousDamage = 0.0F;
				soundDelay = 0;
				blockHitDelay = 1;
			} else {
				// A new target restarts damage from zero and fires the start packet and left-click
				// hook once.
				if (!isMiningBlock(x, y, z)) {
					sendStartDigPacket(x, y, z, side, xHit, yHit);
					hitBlock(x, y, z, side, xHit, yHit);
					currentDamage = 0.0F;
					previousDamage = 0.0F;
					setMineBlock(x, y, z);
				}

				mc.particleEngine.crack(x, y, z, side);
				playDigSound(mineBlock, x, y, z);

				currentDamage += mineStrength;
				if (currentDamage >= 1.0F) {
					destroyBlock(x, y, z, side, mc.thePlayer);
					sendDestroyBlockPacket(x, y, z, side, xHit, yHit);
					currentDamage = 0.0F;
					previousDamage = 0.0F;
					soundDelay = 0;

					// Faster-breaking blocks get shorter pauses: 2 skipped calls above 0.5, rising
					// to 5 at 0.3 or less.
					int newBlockHitDelay;
					if (mineStrength > 0.5F) {
						newBlockHitDelay = 2;
					} else if (mineStrength > 0.4F) {
						newBlockHitDelay = 3;
					} else if (mineStrength > 0.3F) {
						newBlockHitDelay = 4;
					} else {
						newBlockHitDelay = 5;
					}

					blockHitDelay = newBlockHitDelay;
				}
			}
		} else {
			currentDamage = 0.0F;
			previousDamage = 0.0F;
			soundDelay = 0;
		}
	}

	/**
	 * Returns false while the cooldown runs unless force is set; each swing restarts the 5-tick
	 * cooldown.
	 */
	public boolean swingItem(boolean force) {
		if (swingCooldown != 0 && !force) return false;
		mc.thePlayer.swingItem();
		swingCooldown = 5;
		return true;
	}

	/**
	 * Clearing the target first makes the next continueDestroyBlock start over, even on this same
	 * block. The held stack's beforeDestroyBlock can veto removal. Metadata is read before the
	 * block is set to 0, and onBlockDestroyedByPlayer runs only if that set succeeded.
	 */
	public boolean destroyBlock(int x, int y, int z, Side side, Player player) {
		if (!player.getGamemode().canInteract() || mc.thePlayer.getHeldObject() != null) return false;
		setMineBlock(null, null, null);

		World world = mc.currentWorld;
		Block<?> block = Blocks.getBlock(world.getBlockId(x, y, z));

		if (block == null) return false;

		Item heldItem = null;
		ItemStack heldItemStack = player.getCurrentEquippedItem();
		if (heldItemStack != null) {
			if (!heldItemStack.beforeDestroyBlock(world, block.id(), x, y, z, side, player)) return false;
			heldItem = heldItemStack.getItem();
		}

		world.playBlockEvent(2001, x, y, z, block.id());
		int meta = world.getBlockMetadata(x, y, z);
		boolean removed = world.setBlockWithNotify(x, y, z, 0);

		if (removed) {
			block.onBlockDestroyedByPlayer(
					world, x, y, z, side,
					meta, player, heldItem
			);
		}

		return removed;
	}
	
	/**
	 * Leaves miningX/Y/Z set, so resuming on the same block does not resend the start packet.
	 */
	public void stopDestroyBlock(boolean leftClickDown) {
		currentDamage = 0.0F;
		previousDamage = 0.0F;
		soundDelay = 0;

		if (blockHitDelay > 0) {
			--blockHitDelay;
		}
	}
	
	protected void hitBlock(int x, int y, int z, Side side, double xHit, double yHit) {
		if (!mc.thePlayer.getGamemode().canInteract() || mc.thePlayer.getHeldObject() != null) return;
		mc.currentWorld.onBlockHit(mc.thePlayer, x, y, z, side);
		Block<?> block = Blocks.getBlock(mc.currentWorld.getBlockId(x, y, z));
		if (block != null) block.onBlockLeftClicked(mc.currentWorld, x, y, z, mc.thePlayer, side, xHit, yHit);
	}

	/**
	 * Each null check must come before its comparison, because the comparison unboxes the Integer
	 * and would throw on null.
	 */
	private boolean isMiningBlock(int x, int y, int z) {
		return miningX != null && miningX == x && miningY != null && miningY == y && miningZ != null && miningZ == z;
	}
	
	private void setMineBlock(Integer x, Integer y, Integer z) {
		miningX = x;
		miningY = y;
		miningZ = z;
	}

	/**
	 * Example: previous 0.4, current 0.6 and partialTick 0.5 give 0.5 for both the HUD and the
	 * world overlay.
	 */
	public void render(float partialTick) {
		if (currentDamage <= 0.0F) {
			mc.hudIngame.damageGuiPartialTime = 0.0F;
			mc.renderGlobal.destroyProgress = 0.0F;
		} else {
			float damage = previousDamage + (currentDamage - previousDamage) * partialTick;
			mc.hudIngame.damageGuiPartialTime = damage;
			mc.renderGlobal.destroyProgress = damage;
		}
	}
	
	public float getBlockReachDistance() {
		return mc.thePlayer.getGamemode().getBlockReachDistance();
	}

	public float getEntityReachDistance() {
		return mc.thePlayer.getGamemode().getEntityReachDistance();
	}
	
	/**
	 * Returns false when the same stack object comes back with the same size. Otherwise the result
	 * goes into the selected slot, and a null or empty result clears that slot.
	 */
	public boolean useItem(Player player, World world, ItemStack stack) {
		if (!player.getGamemode().canInteract()) return false;
		int prevStackSize = stack.stackSize;
		ItemStack newItemStack = stack.useItemRightClick(world, player);
		if (newItemStack == stack && newItemStack.stackSize == prevStackSize) return false;
		player.inventory.mainInventory[player.inventory.getCurrentItemIndex()] = newItemStack;
		if (newItemStack == null || newItemStack.stackSize <= 0) player.inventory.mainInventory[player.inventory.getCurrentItemIndex()] = null;
		return true;
	}
	
	public void initPlayer(Player entityplayer) {
		entityplayer.yRot = -180.0F;
	}

	public void tick() {
		if (swingCooldown > 0) --swingCooldown;
		syncCurrentPlayItem();
		previousDamage = currentDamage;
		mc.sndManager.tick();
	}
	
	public boolean canHurtPlayer() {
		return true;
	}
	
	public void adjustPlayer(Player entityPlayer) {
		
	}
	
	/**
	 * With nothing carried, sneaking with an empty hand picks up a carriable tile entity. Failing
	 * that, the block's right-click hook runs unless the player is sneaking with an item, and then
	 * the held stack is used. While carrying, a non-sneaking click tries the block hook first and
	 * then placement; the carried object is cleared only if placement succeeds.
	 */
	public boolean useItemOn(Player player, World world, ItemStack itemstack, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		if (!player.getGamemode().canInteract()) return false;
		int blockId = world.getBlockId(blockX, blockY, blockZ);

		if (player.getHeldObject() == null) {
			if (player.isSneaking() && itemstack == null) {
				TileEntity tileEntity = world.getTileEntity(blockX, blockY, blockZ);
				if (tileEntity != null && tileEntity.canBeCarried(world, player)) {
					player.setHeldObject(tileEntity.pickup(world, player));
					return true;
				}
			}
			if ((!player.isSneaking() || itemstack == null) && blockId > 0 && Blocks.blocksList[blockId].onBlockRightClicked(world, blockX, blockY, blockZ, player, side, xPlaced, yPlaced)) return true;
			if (itemstack == null) return false;
			return itemstack.useItem(player, world, blockX, blockY, blockZ, side, xPlaced, yPlaced);
		}
		else {
			if (!player.isSneaking() && blockId > 0) {
				if (Blocks.blocksList[blockId].onBlockRightClicked(world, blockX, blockY, blockZ, player, side, xPlaced, yPlaced)) {
					return true;
				}
			}

			boolean didPlace = player.getHeldObject().tryPlace(world, player, blockX, blockY, blockZ, side, xPlaced, yPlaced);
			if (didPlace) player.setHeldObject(null);
			return didPlace;
		}
	}
	
	public Player createPlayer(World world) {
		return new PlayerLocal(mc, world, mc.session, world.dimension.id);
	}
	
	public boolean interact(Player entityplayer, Entity entity) {
		if (!entityplayer.getGamemode().canInteract()) return false;
		return entityplayer.useCurrentItemOnEntity(entity);
	}

	public void attack(Player entityplayer, Entity entity) {
		if (!entityplayer.getGamemode().canInteract()) return;
		entityplayer.attackTargetEntityWithCurrentItem(entity);
	}

	public ItemStack handleInventoryMouseClick(int windowId, InventoryAction action, int[] args, Player player) {
		return player.craftingInventory.clicked(action, args, player);
	}

	public void handleCloseInventory(int windowId, Player player) {
		player.craftingInventory.onCraftGuiClosed(player);
		player.craftingInventory = player.inventorySlots;
	}

	/**
	 * Starting from soundDelay 0, successive calls play, skip, skip, skip, play, so the sound
	 * repeats every fourth call.
	 */
	public void playDigSound(Block<?> block, int x, int y, int z) {
		if (soundDelay <= 0) {
			mc.currentWorld.playBlockSoundEffect(null, x + 0.5F, y + 0.5F, z + 0.5F, block, EnumBlockSoundEffectType.DIG);
			soundDelay = 3;
		} else --soundDelay;
	}

	protected void syncCurrentPlayItem() {
		
	}
	
	public void sendStartDigPacket(int x, int y, int z, Side side, double xHit, double yHit) {
		
	}
	
	public void sendDestroyBlockPacket(int x, int y, int z, Side side, double xHit, double yHit) {
		
	}

	public void initWorld(World world) {
		
	}

	public void setPaintingType(ArtType artType) {
		mc.thePlayer.setSelectedArt(artType);
	}
}
