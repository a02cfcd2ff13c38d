// Stand-in for the host game's MobSheep.
package net.minecraft.core.entity.animal;

public class MobSheep {}
