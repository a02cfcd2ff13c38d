// Stand-in for the host game's WorldTypeGroups.
package net.minecraft.core.world.type;

public class WorldTypeGroups {}
