// Stand-in for the host game's ServerAddress.
package net.minecraft.core.net;

public class ServerAddress {}
