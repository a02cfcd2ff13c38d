// Stand-in for the host game's player: inventory and menus, game mode, held object, camera bob and stats.
package net.minecraft.core.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.StopWatch;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.player.inventory.menu.MenuInventoryCreative;
import net.minecraft.core.world.World;

public abstract class Player extends Mob {
	public String username = "Player";
	public final ContainerInventory inventory = new ContainerInventory();
	public MenuAbstract inventorySlots;
	public MenuAbstract craftingInventory;
	public Gamemode gamemode = Gamemode.survival;
	public final StopWatch stopWatch = new StopWatch();
	public float cameraPitch, prevCameraPitch;
	public float cameraVelocity, cameraVelocityOld;
	public boolean isSkating;
	public float timeInPortal, prevTimeInPortal;
	public int score;
	public int sleepTimer;
	public int portalID;
	public DyeColor portalColor = DyeColor.values()[0];
	public final PlayerConfig playerConfig = new PlayerConfig();
	private TileEntity heldObject;
	private boolean sleeping;
	private ArtType selectedArt = ArtType.Kebab;

	public Player(World world) {
		super(world);
		this.heightOffset = 1.62F;
		this.setSize(0.6F, 1.8F);
		this.inventorySlots = new MenuInventory(this.inventory);
		this.craftingInventory = this.inventorySlots;
	}

	public Gamemode getGamemode() {
		return this.gamemode;
	}

	public void setGamemode(Gamemode gamemode) {
		this.gamemode = gamemode;
		this.inventorySlots = gamemode == Gamemode.creative ? new MenuInventoryCreative(this.inventory) : new MenuInventory(this.inventory);
		this.craftingInventory = this.inventorySlots;
	}

	@Override
	public float getHeadHeight() {
		return 0.0F;
	}

	@Override
	public TileEntity getHeldObject() {
		return this.heldObject;
	}

	public void setHeldObject(TileEntity heldObject) {
		this.heldObject = heldObject;
	}

	public ArtType getSelectedArt() {
		return this.selectedArt;
	}

	public void setSelectedArt(ArtType art) {
		this.selectedArt = art;
	}

	/**
	 * The screens a player opens by using blocks and items; only the local player shows them.
	 */
	public void displayChestScreen(TileEntityChest chest) {
	}

	public void displayActivatorScreen(TileEntityActivator activator) {
	}

	public void displayPaintingPickerScreen() {
	}

	public void displayMobPickerScreen(TileEntityMobSpawner spawner) {
	}

	public ItemStack getCurrentEquippedItem() {
		return this.inventory.getCurrentItem();
	}

	public void destroyCurrentEquippedItem() {
		this.inventory.setItem(this.inventory.getCurrentItemIndex(), null);
	}

	/**
	 * Throws one item of the selected stack forward from the player's eyes.
	 */
	public void dropCurrentItem() {
		ItemStack stack = this.getCurrentEquippedItem();
		if (stack == null) return;
		EntityItem item = new EntityItem(this.world, this.x, this.y + this.getHeadHeight() - 0.3, this.z, stack.splitStack(1));
		if (stack.stackSize <= 0) this.destroyCurrentEquippedItem();
		double yaw = Math.toRadians(this.yRot), pitch = Math.toRadians(this.xRot);
		item.xd = -Math.sin(yaw) * Math.cos(pitch) * 0.3;
		item.yd = -Math.sin(pitch) * 0.3 + 0.1;
		item.zd = Math.cos(yaw) * Math.cos(pitch) * 0.3;
		this.world.entityJoinedWorld(item);
	}

	public void swingItem() {
		this.swingProgress = 0.0F;
		this.swingProgressO = 0.0F;
	}

	/**
	 * Adds one health to any mob whenever a stack is held. The game's version first lets the
	 * entity handle the interaction itself, then passes the stack to its item's own entity-use
	 * handling.
	 */
	public boolean useCurrentItemOnEntity(Entity entity) {
		ItemStack stack = this.getCurrentEquippedItem();
		if (stack == null || !(entity instanceof Mob)) return false;
		Mob mob = (Mob) entity;
		mob.setHealth(mob.getHealth() + 1);
		if (this.gamemode.consumeBlocks() && --stack.stackSize <= 0) {
			this.destroyCurrentEquippedItem();
		}
		return true;
	}

	/**
	 * Always deals a fixed 1 damage to a mob and deletes any other entity outright. The game works
	 * out the damage from the held item and sends it to the entity's own damage handling instead
	 * of removing it.
	 */
	public void attackTargetEntityWithCurrentItem(Entity entity) {
		if (entity instanceof Mob) {
			((Mob) entity).hurt(1, this.yRot);
		} else {
			entity.remove();
		}
	}

	public int getNumArmorSlots() {
		return this.inventory.armorInventory.length;
	}

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return this.inventory.armorItemInSlot(shape);
	}

	/**
	 * Ignores damageType and adds a flat 0.1 for each filled armour slot, capped at 1. In the
	 * game, the value depends on the armour actually worn and on the damage type.
	 */
	public float getTotalProtectionAmount(DamageType damageType) {
		float total = 0.0F;
		for (ItemStack stack : this.inventory.armorInventory) {
			if (stack != null) total += 0.1F;
		}
		return Math.min(1.0F, total);
	}

	public boolean canHarvestBlock(Block<?> block) {
		return block != null && block.hardness >= 0.0F;
	}

	@Override
	public boolean isPlayerSleeping() {
		return this.sleeping;
	}

	/**
	 * Lies down in the bed at x, y, z and stays still there until woken.
	 */
	public void sleepInBedAt(int x, int y, int z) {
		this.sleeping = true;
		this.sleepTimer = 0;
		this.xd = this.yd = this.zd = 0.0;
		this.setPos(x + 0.5, y + 0.5625, z + 0.5);
	}

	/**
	 * Gets up and stands on the bed.
	 */
	public void wakeUpPlayer() {
		this.sleeping = false;
		this.sleepTimer = 0;
		this.setPos(this.x, Math.floor(this.y) + 1.0 + this.heightOffset, this.z);
	}

	public int getSleepTimer() {
		return this.sleepTimer;
	}

	public int getScore() {
		return this.score;
	}

	public void addStat(Stat stat, int amount) {
		Minecraft mc = Minecraft.getMinecraft();
		if (mc != null && mc.statsCounter != null) mc.statsCounter.add(stat, amount);
	}

	public int getStat(Stat stat) {
		Minecraft mc = Minecraft.getMinecraft();
		return mc != null && mc.statsCounter != null ? mc.statsCounter.readStat(stat) : 0;
	}

	@Override
	public void tick() {
		if (this.sleeping) {
			this.xd = this.yd = this.zd = 0.0;
			if (this.sleepTimer < 100) this.sleepTimer++;
			// In a world of its own the player gets up once the night has passed; a server wakes a multiplayer player.
			else if (!this.world.isClientSide) this.wakeUpPlayer();
		}
		super.tick();
		this.prevCameraPitch = this.cameraPitch;
		this.cameraVelocityOld = this.cameraVelocity;
		float speed = (float) Math.sqrt(this.xd * this.xd + this.zd * this.zd);
		this.cameraVelocity += (Math.min(0.1F, speed) - this.cameraVelocity) * 0.4F;
		this.prevTimeInPortal = this.timeInPortal;
	}
}
