// Stand-in for the host game's ProjectileCannonball.
package net.minecraft.core.entity.projectile;

public class ProjectileCannonball {}
