// Stand-in for the host game's MobScorpion.
package net.minecraft.core.entity.monster;

public class MobScorpion {}
