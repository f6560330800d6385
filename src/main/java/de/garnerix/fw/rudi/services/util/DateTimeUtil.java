/*
 * Static helpers that render java.time values as RFC 3339 style text. Date-time and time values
 * share the TIME_FORMATTER output, so a time always carries milliseconds and an offset.
 */
package de.garnerix.fw.rudi.services.util;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.format.DateTimeFormatter;

public class DateTimeUtil {

	private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	/**
	 * XXX prints "Z" for a zero offset, otherwise "+02:00", giving e.g. "14:05:09.123+02:00".
	 */
	private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss.SSSXXX");

	private DateTimeUtil() {}

	public static String toRFC3339(OffsetDateTime date) {
		return date.format(DATE_FORMATTER) + "T" + date.format(TIME_FORMATTER);
	}

	public static String toRFC3339(LocalDate date) {
		// LocalDate.toString already yields yyyy-MM-dd for four-digit years.
		return date.toString();
	}

	public static String toRFC3339(OffsetTime time) {
		return time.format(TIME_FORMATTER);
	}

	public static String toRFC3339(LocalTime time) {
		// The offset comes from the system default zone at the moment of the call, not at the
		// given time.
		return toRFC3339(OffsetTime.of(time, OffsetDateTime.now().getOffset()));
	}
}
