// Stand-in for the host game's MobZombiePig.
package net.minecraft.core.entity.monster;

public class MobZombiePig {}
