// Stand-in for the host game's MobPig.
package net.minecraft.core.entity.animal;

public class MobPig {}
