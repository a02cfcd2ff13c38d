// Stand-in for the host game's Packet.
package net.minecraft.core.net.packet;

public class Packet {}
