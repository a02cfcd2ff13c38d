// Stand-in for the host game's PacketHandler.
package net.minecraft.core.net.handler;

public class PacketHandler {}
