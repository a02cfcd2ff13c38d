// Stand-in for the host game's EntityItem.
package net.minecraft.core.entity;

public class EntityItem {}
