// Stand-in for the host game's CavesLargeFeature.
package net.minecraft.core.world.generate;

public class CavesLargeFeature {}
