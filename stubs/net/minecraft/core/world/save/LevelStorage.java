// Stand-in for the host game's LevelStorage.
package net.minecraft.core.world.save;

public interface LevelStorage {}
