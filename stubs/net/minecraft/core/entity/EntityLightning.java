// Stand-in for the host game's EntityLightning.
package net.minecraft.core.entity;

public class EntityLightning {}
