// Stand-in for the host game's MobFireflyCluster.
package net.minecraft.core.entity.animal;

public class MobFireflyCluster {}
