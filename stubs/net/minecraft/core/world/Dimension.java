// Stand-in for the host game's Dimension.
package net.minecraft.core.world;

public class Dimension {}
