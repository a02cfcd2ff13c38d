// Stand-in for the host game's EntityPrimedTNT.
package net.minecraft.core.entity;

public class EntityPrimedTNT {}
