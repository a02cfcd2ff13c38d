// Stand-in for the host game's WorldClient.
package net.minecraft.client.world;

public class WorldClient {}
