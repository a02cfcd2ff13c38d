// Stand-in for the host game's MobSensorBlockMan.
package net.minecraft.core.entity.monster;

public class MobSensorBlockMan {}
