// Stand-in for the host game's MobSquid.
package net.minecraft.core.entity.animal;

public class MobSquid {}
