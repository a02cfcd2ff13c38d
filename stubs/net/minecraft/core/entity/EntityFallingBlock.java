// Stand-in for the host game's EntityFallingBlock.
package net.minecraft.core.entity;

public class EntityFallingBlock {}
