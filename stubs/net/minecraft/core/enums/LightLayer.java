// Stand-in for the host game's light layers.
package net.minecraft.core.enums;

public enum LightLayer {
	Sky(15),
	Block(0);

	public final int surrounding;

	LightLayer(int surrounding) {
		this.surrounding = surrounding;
	}
}
