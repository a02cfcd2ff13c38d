// Stand-in for the host game's ProjectileEgg.
package net.minecraft.core.entity.projectile;

public class ProjectileEgg {}
