// Stand-in for the host game's fishing bobber: tied to the player who cast it.
package net.minecraft.core.entity;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

public class EntityFishingBobber extends Entity {
	public Player owner;

	public EntityFishingBobber(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	public EntityFishingBobber(World world, Player owner) {
		this(world);
		this.owner = owner;
		this.setPos(owner.x, owner.y, owner.z);
	}
}
