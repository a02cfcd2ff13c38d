// Stand-in for the host game's PlayerIO.
package net.minecraft.core.world.save;

public class PlayerIO {}
