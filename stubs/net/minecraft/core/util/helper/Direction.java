// Stand-in for the host game's directions: opposite, horizontal rotation and the matching face.
package net.minecraft.core.util.helper;

public enum Direction {
	DOWN("down", 0),
	UP("up", 1),
	NORTH("north", 2),
	SOUTH("south", 3),
	WEST("west", 4),
	EAST("east", 5),
	NONE("none", 6);

	private static final Direction[] HORIZONTAL = {NORTH, EAST, SOUTH, WEST};

	private final String name;
	private final int id;

	Direction(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public static Direction getDirectionById(int id) {
		for (Direction d : values()) {
			if (d.id == id) return d;
		}
		return NONE;
	}

	public Direction getOpposite() {
		switch (this) {
			case DOWN: return UP;
			case UP: return DOWN;
			case NORTH: return SOUTH;
			case SOUTH: return NORTH;
			case WEST: return EAST;
			case EAST: return WEST;
			default: return NONE;
		}
	}

	public Direction rotate(int quarterTurns) {
		for (int i = 0; i < HORIZONTAL.length; i++) {
			if (HORIZONTAL[i] == this) {
				return HORIZONTAL[Math.floorMod(i + quarterTurns, HORIZONTAL.length)];
			}
		}
		return this;
	}

	public Side getSide() {
		switch (this) {
			case DOWN: return Side.BOTTOM;
			case UP: return Side.TOP;
			case NORTH: return Side.NORTH;
			case SOUTH: return Side.SOUTH;
			case WEST: return Side.WEST;
			case EAST: return Side.EAST;
			default: return Side.NONE;
		}
	}

	public String getTranslationKey() {
		return "direction." + this.name;
	}
}
