// Stand-in for the host game's particle factory: builds a particle from a position, a motion and one int of extra data, or null for none.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ParticleLambda {
	@Nullable
	Particle create(World world, double x, double y, double z, double motionX, double motionY, double motionZ, int data);
}
