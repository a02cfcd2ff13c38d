// Stand-in for the host game's MobChicken.
package net.minecraft.core.entity.animal;

public class MobChicken {}
