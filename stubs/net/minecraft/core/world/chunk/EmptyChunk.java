// Stand-in for the host game's EmptyChunk.
package net.minecraft.core.world.chunk;

public class EmptyChunk {}
