package com.le.game;

import com.le.utils.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date helpers. A day is written "yyyyMMdd", a moment yyyyMMddHHmmss; both in local time. */
public class LeDate {
	/**
	 * Both patterns use the device's default time zone.
	 */
	private static final String DAY = "yyyyMMdd", MOMENT = "yyyyMMddHHmmss";

	/** Today, "yyyyMMdd". */
	public static String stringTime() {
		return format(DAY).format(new Date());
	}

	/** Now as a yyyyMMddHHmmss number. */
	public static long currentTime() {
		// 14 digits, so it fits a long. These numbers sort in time order, but their differences
		// are not durations.
		return Long.parseLong(format(MOMENT).format(new Date()));
	}

	/** Calendar days from one day to another, negative when the second is earlier. */
	public static int daysBetween(String from, String to) throws ParseException {
		// rounded, so a day that a clock change makes 23 or 25 hours long still counts as one
		return Math.round((parse(DAY, to) - parse(DAY, from)) / 86400000f);
	}

	public static int minuteBetween(String from, String to) throws ParseException {
		// Whole minutes, truncated toward zero: 119 seconds gives 1, and -119 seconds gives -1.
		return (int) ((parse(MOMENT, to) - parse(MOMENT, from)) / 60000);
	}

	public static int secondBetween(String from, String to) throws ParseException {
		// The int cast holds gaps of up to about 68 years.
		return (int) ((parse(MOMENT, to) - parse(MOMENT, from)) / 1000);
	}

	/** The day that comes the given number of days after a day, as a yyyyMMdd number. */
	public static int future(String day, int days) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(parse(DAY, day));
		// Calendar rolls over month and year ends, and a negative count goes back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return Integer.parseInt(format(DAY).format(calendar.getTime()));
	}

	/** "mm:ss", minutes not wrapped into hours. */
	public static String getTimeFormat(int seconds) {
		return new Time().getTimeFormat(seconds);
	}

	/** "hh:mm:ss". */
	public static String getTimeFormatHour(int seconds) {
		// Hours are not wrapped into days: 90000 seconds gives "25:00:00".
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The time as minutes and seconds in Chinese, for the analytics events. */
	public static String getTimeAsChinese(int seconds) {
		// 125 seconds gives "2分5秒". Seconds are not zero-padded.
		return seconds / 60 + "分" + seconds % 60 + "秒";
	}

	// Western digits whatever the device language, so the numbers parse back
	private static SimpleDateFormat format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US);
	}

	private static long parse(String pattern, String text) throws ParseException {
		// Parsing is lenient by default, so an out-of-range field rolls over instead of failing.
		return format(pattern).parse(text).getTime();
	}
}
