// Stand-in for the host game's PacketInteract.
package net.minecraft.core.net.packet;

public class PacketInteract {}
