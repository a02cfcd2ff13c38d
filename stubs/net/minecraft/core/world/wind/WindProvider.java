// Stand-in for the host game's WindProvider.
package net.minecraft.core.world.wind;

public class WindProvider {}
