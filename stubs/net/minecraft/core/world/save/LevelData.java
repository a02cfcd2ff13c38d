// Stand-in for the host game's LevelData.
package net.minecraft.core.world.save;

public class LevelData {}
