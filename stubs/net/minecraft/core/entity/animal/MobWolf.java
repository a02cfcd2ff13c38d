// Stand-in for the host game's MobWolf.
package net.minecraft.core.entity.animal;

public class MobWolf {}
