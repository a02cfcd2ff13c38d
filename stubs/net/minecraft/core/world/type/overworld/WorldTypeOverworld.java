// Stand-in for the host game's WorldTypeOverworld.
package net.minecraft.core.world.type.overworld;

public class WorldTypeOverworld {}
