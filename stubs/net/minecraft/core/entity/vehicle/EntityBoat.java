// Stand-in for the host game's EntityBoat.
package net.minecraft.core.entity.vehicle;

public class EntityBoat {}
