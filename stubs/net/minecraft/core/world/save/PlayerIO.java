// Stand-in for the host game's player file access.
package net.minecraft.core.world.save;

import net.minecraft.core.entity.player.Player;

public interface PlayerIO {
	void writePlayerData(Player player);

	boolean readPlayerData(Player player);
}
