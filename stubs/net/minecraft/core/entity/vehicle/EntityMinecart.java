// Stand-in for the host game's EntityMinecart.
package net.minecraft.core.entity.vehicle;

public class EntityMinecart {}
