// Stand-in for the host game's Weathers.
package net.minecraft.core.world.weather;

public class Weathers {}
