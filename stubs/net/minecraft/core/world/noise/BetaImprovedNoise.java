// Stand-in for the host game's BetaImprovedNoise.
package net.minecraft.core.world.noise;

public class BetaImprovedNoise {}
