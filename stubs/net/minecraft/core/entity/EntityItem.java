// Stand-in for the host game's dropped item: an item stack that bobs and ages.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
	public ItemStack item;
	public int age;
	public float bobOffset;

	public EntityItem(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.bobOffset = (float) (Math.random() * Math.PI * 2.0);
	}

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		this(world);
		this.setPos(x, y, z);
		this.item = item;
	}

	@Override
	public void tick() {
		super.tick();
		// Falls, and slows in the air and more on the ground.
		this.yd -= 0.04;
		this.xd *= this.onGround ? 0.5 : 0.98;
		this.zd *= this.onGround ? 0.5 : 0.98;
		this.age++;
		if (this.age >= 6000) this.remove();
	}
}
