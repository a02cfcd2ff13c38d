// Stand-in for the host game's ProjectileFireball.
package net.minecraft.core.entity.projectile;

public class ProjectileFireball {}
