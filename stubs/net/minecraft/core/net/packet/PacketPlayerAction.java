// Stand-in for the host game's PacketPlayerAction.
package net.minecraft.core.net.packet;

public class PacketPlayerAction {}
