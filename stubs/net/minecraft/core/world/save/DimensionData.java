// Stand-in for the host game's DimensionData.
package net.minecraft.core.world.save;

public class DimensionData {}
