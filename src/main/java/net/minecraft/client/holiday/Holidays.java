package net.minecraft.client.holiday;

import java.time.LocalDate;
import java.time.MonthDay;

/**
 * Days of the year that change the title screen. Each holiday runs from its first to its last
 * day, both included; a range whose end comes before its start runs over the new year. Themed
 * holidays also change how the title screen looks.
 */
public enum Holidays {
	ANNIVERSARY_JONKADELIC(MonthDay.of(3, 3), MonthDay.of(3, 3), false),
	ANNIVERSARY_MAGGANDGEEZ(MonthDay.of(9, 9), MonthDay.of(9, 9), false),
	ANNIVERSARY_MINECRAFT(MonthDay.of(5, 17), MonthDay.of(5, 17), false),
	ANNIVERSARY_BTA(MonthDay.of(7, 1), MonthDay.of(7, 1), false),
	XMAS(MonthDay.of(12, 24), MonthDay.of(12, 26), true),
	NEW_YEAR(MonthDay.of(12, 31), MonthDay.of(1, 1), false),
	HALLOWEEN(MonthDay.of(10, 31), MonthDay.of(10, 31), true);

	private final MonthDay first;
	private final MonthDay last;
	private final boolean themed;

	Holidays(MonthDay first, MonthDay last, boolean themed) {
		this.first = first;
		this.last = last;
		this.themed = themed;
	}

	public boolean isActive() {
		return isActiveOn(LocalDate.now());
	}

	boolean isActiveOn(LocalDate date) {
		MonthDay day = MonthDay.from(date);
		if (!last.isBefore(first)) {
			return !day.isBefore(first) && !day.isAfter(last);
		}
		return !day.isBefore(first) || !day.isAfter(last);
	}

	/**
	 * The first themed holiday active today, or null.
	 */
	public static Holidays getCurrentThemedHoliday() {
		LocalDate today = LocalDate.now();
		for (Holidays holiday : values()) {
			if (holiday.themed && holiday.isActiveOn(today)) return holiday;
		}
		return null;
	}
}
