// Stand-in for the host game's DisplayChunk.
package net.minecraft.core.world.chunk;

public class DisplayChunk {}
