// Stand-in for the host game's read-only block access: ids, metadata and climate of positions.
package net.minecraft.core.world;

public interface WorldSource {
	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	boolean isBlockOpaqueCube(int x, int y, int z);

	double getBlockTemperature(int x, int z);

	double getBlockHumidity(int x, int z);

	int getLightmapCoord(int x, int y, int z, int lightEmission);
}
