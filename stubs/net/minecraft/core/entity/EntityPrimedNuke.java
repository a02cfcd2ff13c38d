// Stand-in for the host game's EntityPrimedNuke.
package net.minecraft.core.entity;

public class EntityPrimedNuke {}
