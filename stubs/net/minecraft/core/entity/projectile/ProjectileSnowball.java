// Stand-in for the host game's ProjectileSnowball.
package net.minecraft.core.entity.projectile;

public class ProjectileSnowball {}
