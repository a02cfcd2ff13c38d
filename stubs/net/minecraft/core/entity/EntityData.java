// Stand-in for the host game's synced entity data: numbered byte slots.
package net.minecraft.core.entity;

public class EntityData {
	private final byte[] bytes = new byte[32];

	public byte getByte(int index) {
		return this.bytes[index];
	}

	public void setByte(int index, byte value) {
		this.bytes[index] = value;
	}
}
