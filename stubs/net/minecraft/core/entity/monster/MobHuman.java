// Stand-in for the host game's MobHuman.
package net.minecraft.core.entity.monster;

public class MobHuman {}
