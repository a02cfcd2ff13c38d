// Stand-in for the host game's IPrecipitation.
package net.minecraft.core.world.weather;

public class IPrecipitation {}
