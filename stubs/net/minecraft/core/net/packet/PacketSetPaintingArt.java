// Stand-in for the host game's PacketSetPaintingArt.
package net.minecraft.core.net.packet;

public class PacketSetPaintingArt {}
