// Stand-in for the host game's EntityPainting.
package net.minecraft.core.entity;

public class EntityPainting {}
