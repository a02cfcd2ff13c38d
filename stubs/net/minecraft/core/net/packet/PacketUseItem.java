// Stand-in for the host game's PacketUseItem.
package net.minecraft.core.net.packet;

public class PacketUseItem {}
