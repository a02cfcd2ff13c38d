// Stand-in for the host game's MobGiant.
package net.minecraft.core.entity.monster;

public class MobGiant {}
