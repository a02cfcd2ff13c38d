// Stand-in for the host game's NetworkManager.
package net.minecraft.core.net;

public class NetworkManager {}
