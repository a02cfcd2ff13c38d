// Stand-in for the host game's Season.
package net.minecraft.core.world.season;

public class Season {}
