// Stand-in for the host game's block faces, with their offsets and directions.
package net.minecraft.core.util.helper;

public enum Side {
	BOTTOM(0, 0, -1, 0),
	TOP(1, 0, 1, 0),
	NORTH(2, 0, 0, -1),
	SOUTH(3, 0, 0, 1),
	WEST(4, -1, 0, 0),
	EAST(5, 1, 0, 0),
	NONE(6, 0, 0, 0);

	public static final Side[] sides = {BOTTOM, TOP, NORTH, SOUTH, WEST, EAST};

	private final int id;
	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	Side(int id, int offsetX, int offsetY, int offsetZ) {
		this.id = id;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public int getId() {
		return this.id;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getOffsetZ() {
		return this.offsetZ;
	}

	public Direction getDirection() {
		switch (this) {
			case BOTTOM: return Direction.DOWN;
			case TOP: return Direction.UP;
			case NORTH: return Direction.NORTH;
			case SOUTH: return Direction.SOUTH;
			case WEST: return Direction.WEST;
			case EAST: return Direction.EAST;
			default: return Direction.NONE;
		}
	}

	public Side getOpposite() {
		return getDirection().getOpposite().getSide();
	}

	public static Side getSideById(int id) {
		return id >= 0 && id < sides.length ? sides[id] : NONE;
	}
}
