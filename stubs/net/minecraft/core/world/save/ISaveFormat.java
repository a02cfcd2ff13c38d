// Stand-in for the host game's ISaveFormat.
package net.minecraft.core.world.save;

public class ISaveFormat {}
