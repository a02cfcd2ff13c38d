// Stand-in for the host game's item breaking particle: a fragment of the given item that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.core.item.Item;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;

public class ParticleItemBreaking extends Particle {
	@Nullable
	public final Item item;

	public ParticleItemBreaking(World world, double x, double y, double z, @Nullable Item item) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.item = item;
		this.gravity = 1.0F;
		this.size /= 2.0F;
	}
}
