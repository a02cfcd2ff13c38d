// Stand-in for the host game's per-dimension data: the dimension's world type key.
package net.minecraft.core.world.save;

public class DimensionData {
	public final String worldTypeKey;

	public DimensionData(String worldTypeKey) {
		this.worldTypeKey = worldTypeKey;
	}
}
