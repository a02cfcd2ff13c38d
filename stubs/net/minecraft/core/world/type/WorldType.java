// Stand-in for the host game's WorldType.
package net.minecraft.core.world.type;

public class WorldType {}
