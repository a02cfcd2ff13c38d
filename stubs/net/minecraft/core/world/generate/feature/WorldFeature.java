// Stand-in for the host game's placeable world feature.
package net.minecraft.core.world.generate.feature;

import java.util.Random;

import net.minecraft.core.world.World;

public abstract class WorldFeature {
	public abstract boolean place(World world, Random random, int x, int y, int z);
}
