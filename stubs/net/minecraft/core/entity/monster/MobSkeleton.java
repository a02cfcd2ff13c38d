// Stand-in for the host game's MobSkeleton.
package net.minecraft.core.entity.monster;

public class MobSkeleton {}
