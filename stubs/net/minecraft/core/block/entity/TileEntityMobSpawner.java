// Stand-in for the host game's mob spawner: remembers which mob it spawns.
package net.minecraft.core.block.entity;

public class TileEntityMobSpawner extends TileEntity {
	private String mobId = "Pig";

	public void setMobId(String mobId) {
		this.mobId = mobId;
	}

	public String getMobId() {
		return this.mobId;
	}
}
