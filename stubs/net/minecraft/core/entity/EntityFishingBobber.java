// Stand-in for the host game's EntityFishingBobber.
package net.minecraft.core.entity;

public class EntityFishingBobber {}
