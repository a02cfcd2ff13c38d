// Stand-in for the host game's BasePerlinNoise.
package net.minecraft.core.world.noise;

public class BasePerlinNoise<T> {}
