// Stand-in for the host game's Player.
package net.minecraft.core.entity.player;

public class Player {}
