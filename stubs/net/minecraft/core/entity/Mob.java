// Stand-in for the host game's living entity: health, hurt and death timers, body rotation, a skin variant and a nickname.
package net.minecraft.core.entity;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.World;

public abstract class Mob extends Entity {
	public int health = 20;
	public int hurtTime;
	public int maxHurtTime = 10;
	public int deathTime;
	public float attackedAtYaw;
	public float yBodyRot, yBodyRotO;
	public float entityBrightness;
	public float swingProgress, swingProgressO;
	public String nickname = "";
	protected String livingSound;
	protected int variantCount = 1;
	protected boolean sneaking;

	public Mob(World world) {
		super(world);
	}

	public int getHealth() {
		return this.health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public String getLivingSound() {
		return this.livingSound;
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	public int getSkinVariant() {
		return this.entityData.getByte(1) & 0xFF;
	}

	public void setSkinVariant(int variant) {
		this.entityData.setByte(1, (byte) variant);
	}

	public boolean cycleVariant() {
		if (this.variantCount <= 1) return false;
		this.setSkinVariant((this.getSkinVariant() + 1) % this.variantCount);
		return true;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname == null ? "" : nickname;
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public TileEntity getHeldObject() {
		return null;
	}

	public float getSwingProgress(float partialTick) {
		float d = this.swingProgress - this.swingProgressO;
		if (d < 0.0F) d++;
		return this.swingProgressO + d * partialTick;
	}

	/**
	 * Unlike the game's mob tick, this adds no AI of its own: it only shifts body rotation and
	 * swing, counts hurt time down and removes the mob twenty ticks after death.
	 */
	@Override
	public void tick() {
		super.tick();
		this.yBodyRotO = this.yBodyRot;
		this.yBodyRot = this.yRot;
		this.swingProgressO = this.swingProgress;
		if (this.hurtTime > 0) this.hurtTime--;
		if (this.health <= 0) {
			if (++this.deathTime >= 20) this.remove();
		}
	}

	public void hurt(int damage, float fromYaw) {
		this.health -= damage;
		this.hurtTime = this.maxHurtTime;
		this.attackedAtYaw = fromYaw;
	}
}
