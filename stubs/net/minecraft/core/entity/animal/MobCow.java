// Stand-in for the host game's MobCow.
package net.minecraft.core.entity.animal;

public class MobCow {}
