// Stand-in for the host game's MobSlime.
package net.minecraft.core.entity.monster;

public class MobSlime {}
