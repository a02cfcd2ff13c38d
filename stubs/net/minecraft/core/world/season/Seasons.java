// Stand-in for the host game's Seasons.
package net.minecraft.core.world.season;

public class Seasons {}
