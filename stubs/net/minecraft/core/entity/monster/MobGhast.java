// Stand-in for the host game's MobGhast.
package net.minecraft.core.entity.monster;

public class MobGhast {}
