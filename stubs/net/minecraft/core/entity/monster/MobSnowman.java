// Stand-in for the host game's MobSnowman.
package net.minecraft.core.entity.monster;

public class MobSnowman {}
