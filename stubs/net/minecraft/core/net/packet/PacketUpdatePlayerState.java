// Stand-in for the host game's PacketUpdatePlayerState.
package net.minecraft.core.net.packet;

public class PacketUpdatePlayerState {}
