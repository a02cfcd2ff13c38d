// Stand-in for the host game's PacketKeepAlive.
package net.minecraft.core.net.packet;

public class PacketKeepAlive {}
