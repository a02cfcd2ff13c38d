// Stand-in for the host game's PacketPingHandshake.
package net.minecraft.core.net.packet;

public class PacketPingHandshake {}
