// Stand-in for the host game's ServerData.
package net.minecraft.core.net;

public class ServerData {}
