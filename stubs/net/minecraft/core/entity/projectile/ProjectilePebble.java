// Stand-in for the host game's ProjectilePebble.
package net.minecraft.core.entity.projectile;

public class ProjectilePebble {}
