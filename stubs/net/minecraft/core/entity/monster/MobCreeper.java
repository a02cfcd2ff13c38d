// Stand-in for the host game's MobCreeper.
package net.minecraft.core.entity.monster;

public class MobCreeper {}
