// Stand-in for the host game's local player: the player this client controls, moved by its input.
package net.minecraft.client.entity.player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Session;
import net.minecraft.client.gui.ScreenMobPicker;
import net.minecraft.client.gui.ScreenPaintingPicker;
import net.minecraft.client.gui.container.ScreenActivator;
import net.minecraft.client.gui.container.ScreenContainer;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;

public class PlayerLocal extends net.minecraft.core.entity.player.Player {
	protected final Minecraft mc;
	public int dimension;
	public PlayerInput input;
	public final List<String> messageHistory = new ArrayList<>();
	public PlacementMode placementMode;
	private final Set<Integer> metMobIds = new HashSet<>();

	public PlayerLocal(Minecraft mc, World world, Session session, int dimension) {
		super(world);
		this.mc = mc;
		this.dimension = dimension;
		if (session != null) this.username = session.username;
		if (mc != null) {
			this.input = new PlayerInput(mc);
			if (mc.gameSettings != null) this.placementMode = mc.gameSettings.placementMode.value;
		}
	}

	@Override
	public void displayChestScreen(TileEntityChest chest) {
		ScreenContainer screen = new ScreenContainer(this.inventory, chest);
		this.craftingInventory = screen.inventorySlots;
		this.mc.displayScreen(screen);
	}

	@Override
	public void displayActivatorScreen(TileEntityActivator activator) {
		ScreenActivator screen = new ScreenActivator(this.inventory, activator);
		this.craftingInventory = screen.inventorySlots;
		this.mc.displayScreen(screen);
	}

	@Override
	public void displayPaintingPickerScreen() {
		this.mc.displayScreen(new ScreenPaintingPicker(this));
	}

	@Override
	public void displayMobPickerScreen(TileEntityMobSpawner spawner) {
		this.mc.displayScreen(new ScreenMobPicker(spawner.getMobId(), spawner.x, spawner.y, spawner.z));
	}

	public float getFovModifier() {
		float modifier = 1.0F;
		if (this.isSneaking()) modifier *= 0.95F;
		double speed = Math.sqrt(this.xd * this.xd + this.zd * this.zd);
		modifier *= 1.0F + (float) Math.min(0.15, speed * 0.5);
		return modifier;
	}

	public void syncPlacementMode() {
		if (this.mc != null && this.mc.gameSettings != null) this.placementMode = this.mc.gameSettings.placementMode.value;
	}

	public void sendChatMessage(String message) {
		this.messageHistory.add(message);
		if (this.mc != null && this.mc.hudIngame != null) {
			this.mc.hudIngame.addChatMessage("<" + this.username + "> " + message);
		}
	}

	public void interpolateTurn(float dYaw, float dPitch) {
		this.yRot += dYaw * 0.15F;
		this.xRot -= dPitch * 0.15F;
		this.xRot = Math.max(-90.0F, Math.min(90.0F, this.xRot));
	}

	public Vec3 getPosition(float partialTick, boolean eyes) {
		double px = this.xo + (this.x - this.xo) * partialTick;
		double py = this.yo + (this.y - this.yo) * partialTick;
		double pz = this.zo + (this.z - this.zo) * partialTick;
		return Vec3.getTempVec3(px, eyes ? py + this.getHeadHeight() : py - this.heightOffset, pz);
	}

	public Vec3 getViewVector(float partialTick) {
		float pitch = this.xRotO + (this.xRot - this.xRotO) * partialTick;
		float yaw = this.yRotO + (this.yRot - this.yRotO) * partialTick;
		double cy = Math.cos(-Math.toRadians(yaw) - Math.PI);
		double sy = Math.sin(-Math.toRadians(yaw) - Math.PI);
		double cp = -Math.cos(-Math.toRadians(pitch));
		double sp = Math.sin(-Math.toRadians(pitch));
		return Vec3.getTempVec3(sy * cp, sp, cy * cp);
	}

	public HitResult rayTrace(double reach, float partialTick, boolean hitFluids, boolean ignoreNonSolid, boolean returnLastUncollidable) {
		Vec3 start = this.getPosition(partialTick, true);
		Vec3 look = this.getViewVector(partialTick);
		Vec3 end = Vec3.getTempVec3(start.x + look.x * reach, start.y + look.y * reach, start.z + look.z * reach);
		return this.world.checkBlockCollisionBetweenPoints(start, end, hitFluids, ignoreNonSolid, returnLastUncollidable);
	}

	@Override
	public void tick() {
		if (this.input != null) {
			this.input.tick(this);
			this.sneaking = this.input.sneak;
			double yaw = Math.toRadians(this.yRot);
			float speed = this.noPhysics ? 0.5F : 0.2F;
			double forward = this.input.moveForward * speed, strafe = this.input.moveStrafe * speed;
			// This stub sets the horizontal velocity straight from the input each tick, with no
			// acceleration, friction or slowdown in water, unlike the game, where input only adds
			// to the velocity and ground and air friction shape the movement.
			this.xd = strafe * Math.cos(yaw) - forward * Math.sin(yaw);
			this.zd = forward * Math.cos(yaw) + strafe * Math.sin(yaw);
			if (this.noPhysics) {
				this.yd = this.input.jump ? 0.4 : (this.input.sneak ? -0.4 : 0.0);
			} else {
				if (this.input.jump && this.onGround) this.yd = 0.42;
				this.yd = (this.yd - 0.08) * 0.98;
			}
		}
		super.tick();
		int walkedCm = Math.round((this.walkDist - this.walkDistO) / 0.6F * 100.0F);
		if (this.onGround && walkedCm > 0) this.addStat(StatList.walkOneCmStat, walkedCm);
		if (this.world != null) {
			// Each mob that comes within 16 blocks counts once as an encounter of its kind.
			for (Entity e : this.world.loadedEntityList) {
				if (e instanceof Mob && e != this && this.distanceTo(e) < 16.0 && this.metMobIds.add(e.id)) {
					this.addStat(StatList.mobEncounterStats.get(EntityDispatcher.idForClass(e.getClass())), 1);
				}
			}
		}
		// Below y = -64 this stub lifts the player to two blocks above the world height and stops
		// the fall, whereas in the game falling into the void keeps hurting the player until
		// death.
		if (!this.noPhysics && this.world != null && this.y < -64.0) {
			this.setPos(this.x, this.world.getHeightBlocks() + 2.0, this.z);
			this.yd = 0.0;
		}
	}
}
