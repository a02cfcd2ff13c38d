// Stand-in for the host game's sixteen dye colours with their block metadata values.
package net.minecraft.core.util.helper;

public enum DyeColor {
	BLACK("black", 15),
	RED("red", 14),
	GREEN("green", 13),
	BROWN("brown", 12),
	BLUE("blue", 11),
	PURPLE("purple", 10),
	CYAN("cyan", 9),
	SILVER("silver", 8),
	GRAY("gray", 7),
	PINK("pink", 6),
	LIME("lime", 5),
	YELLOW("yellow", 4),
	LIGHT_BLUE("light_blue", 3),
	MAGENTA("magenta", 2),
	ORANGE("orange", 1),
	WHITE("white", 0);

	public final String colorID;
	public final int blockMeta;
	public final int itemMeta;

	DyeColor(String colorID, int blockMeta) {
		this.colorID = colorID;
		this.blockMeta = blockMeta;
		this.itemMeta = 15 - blockMeta;
	}

	public static DyeColor[] blockOrderedColors() {
		DyeColor[] ordered = new DyeColor[16];
		for (DyeColor color : values()) ordered[color.blockMeta] = color;
		return ordered;
	}

	public static DyeColor colorFromBlockMeta(int meta) {
		return blockOrderedColors()[meta & 15];
	}
}
