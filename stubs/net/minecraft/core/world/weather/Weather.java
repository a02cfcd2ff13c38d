// Stand-in for the host game's Weather.
package net.minecraft.core.world.weather;

public class Weather {}
