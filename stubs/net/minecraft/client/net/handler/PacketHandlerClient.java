// Stand-in for the host game's PacketHandlerClient.
package net.minecraft.client.net.handler;

public class PacketHandlerClient {}
