// Stand-in for the host game's SavedServerList.
package net.minecraft.core.net;

public class SavedServerList {}
