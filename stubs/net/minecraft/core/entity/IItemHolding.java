// Stand-in for the host game's IItemHolding.
package net.minecraft.core.entity;

public class IItemHolding {}
