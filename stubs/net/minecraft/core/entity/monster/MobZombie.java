// Stand-in for the host game's zombie mob: a zombie that can hold an item.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class MobZombie extends Mob implements IItemHolding {
	protected ItemStack heldItem;
	protected boolean leftHanded;

	public MobZombie(World world) {
		super(world);
		this.setSize(0.6F, 1.8F);
		this.livingSound = "mob.zombie";
	}

	public void setHeldItem(ItemStack heldItem) {
		this.heldItem = heldItem;
	}

	@Override
	public ItemStack getHeldItem() {
		return this.heldItem;
	}

	@Override
	public boolean isLeftHanded() {
		return this.leftHanded;
	}
}
