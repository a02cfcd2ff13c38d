// Stand-in for the host game's MobZombieArmored.
package net.minecraft.core.entity.monster;

public class MobZombieArmored {}
