// Stand-in for the host game's Chunk.
package net.minecraft.core.world.chunk;

public class Chunk {}
