// Stand-in for the host game's PlayerLocalMultiplayer.
package net.minecraft.client.entity.player;

public class PlayerLocalMultiplayer {}
