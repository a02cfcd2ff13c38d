// Stand-in for the host game's MobZombie.
package net.minecraft.core.entity.monster;

public class MobZombie {}
