// Stand-in for the host game's WorldTypes.
package net.minecraft.core.world.type;

public class WorldTypes {}
