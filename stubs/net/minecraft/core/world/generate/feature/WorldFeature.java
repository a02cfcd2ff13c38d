// Stand-in for the host game's WorldFeature.
package net.minecraft.core.world.generate.feature;

public class WorldFeature {}
