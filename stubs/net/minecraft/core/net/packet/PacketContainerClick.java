// Stand-in for the host game's PacketContainerClick.
package net.minecraft.core.net.packet;

public class PacketContainerClick {}
