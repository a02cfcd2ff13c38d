// Stand-in for the host game's season list.
package net.minecraft.core.world.season;

public class Seasons {
	public static final Season NULL = new Season("season.null", 0);
	public static final Season OVERWORLD_SPRING = new Season("season.overworld.spring", 7);
	public static final Season OVERWORLD_SUMMER = new Season("season.overworld.summer", 7);
	public static final Season OVERWORLD_FALL = new Season("season.overworld.fall", 7);
	public static final Season OVERWORLD_WINTER = new Season("season.overworld.winter", 7);
}
