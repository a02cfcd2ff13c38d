// Stand-in for the host game's Entity.
package net.minecraft.core.entity;

public class Entity {}
