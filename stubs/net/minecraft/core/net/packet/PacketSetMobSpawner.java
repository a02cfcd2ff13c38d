// Stand-in for the host game's PacketSetMobSpawner.
package net.minecraft.core.net.packet;

public class PacketSetMobSpawner {}
