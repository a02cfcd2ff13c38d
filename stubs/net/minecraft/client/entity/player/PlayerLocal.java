// Stand-in for the host game's PlayerLocal.
package net.minecraft.client.entity.player;

public class PlayerLocal {}
