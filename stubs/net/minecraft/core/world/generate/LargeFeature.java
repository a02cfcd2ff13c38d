// Stand-in for the host game's LargeFeature.
package net.minecraft.core.world.generate;

public class LargeFeature {}
