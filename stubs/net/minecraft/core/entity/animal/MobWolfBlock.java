// Stand-in for the host game's MobWolfBlock.
package net.minecraft.core.entity.animal;

public class MobWolfBlock {}
