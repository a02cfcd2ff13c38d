// Stand-in for the host game's WorldSource.
package net.minecraft.core.world;

public class WorldSource {}
