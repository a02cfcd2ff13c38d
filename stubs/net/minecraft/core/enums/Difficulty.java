// Stand-in for the host game's difficulty levels.
package net.minecraft.core.enums;

public enum Difficulty {
	PEACEFUL(0),
	EASY(1),
	NORMAL(2),
	HARD(3);

	private final int id;

	Difficulty(int id) {
		this.id = id;
	}

	public int id() {
		return this.id;
	}
}
