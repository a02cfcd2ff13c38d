// Stand-in for the host game's slime chunk particle: a fragment of the given item marking a slime chunk.
package net.minecraft.client.entity.particle;

import net.minecraft.core.item.Item;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;

public class ParticleSlimeChunk extends ParticleItemBreaking {
	public ParticleSlimeChunk(World world, double x, double y, double z, @Nullable Item item) {
		super(world, x, y, z, item);
	}
}
