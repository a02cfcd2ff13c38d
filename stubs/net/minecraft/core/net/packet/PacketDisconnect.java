// Stand-in for the host game's PacketDisconnect.
package net.minecraft.core.net.packet;

public class PacketDisconnect {}
