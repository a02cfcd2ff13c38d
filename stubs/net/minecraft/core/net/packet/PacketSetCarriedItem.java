// Stand-in for the host game's PacketSetCarriedItem.
package net.minecraft.core.net.packet;

public class PacketSetCarriedItem {}
