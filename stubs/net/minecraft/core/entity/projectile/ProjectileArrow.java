// Stand-in for the host game's ProjectileArrow.
package net.minecraft.core.entity.projectile;

public class ProjectileArrow {}
