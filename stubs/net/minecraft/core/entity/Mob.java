// Stand-in for the host game's Mob.
package net.minecraft.core.entity;

public class Mob {}
