// Stand-in for the host game's EntityDispatcher.
package net.minecraft.core.entity;

public class EntityDispatcher {}
