// Stand-in for the host game's MobShark.
package net.minecraft.core.entity.animal;

public class MobShark {}
