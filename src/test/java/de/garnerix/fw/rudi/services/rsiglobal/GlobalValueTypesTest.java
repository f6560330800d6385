/*
 * Checks the global value types: parsing and printing of RGBA colours, lookup of unit and format
 * enums by name or text, the EnumUtil fallbacks, and the RFC 3339 text that DateTimeUtil writes.
 * The enum check runs reflectively over a fixed list of enum classes, each expected to offer a
 * static fromString(String).
 */
package de.garnerix.fw.rudi.services.rsiglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.garnerix.fw.rudi.services.util.DateTimeUtil;
import de.garnerix.fw.rudi.services.util.EnumUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.util.List;

import org.junit.Test;

public class GlobalValueTypesTest {

	@Test
	public void rgbaReadsAndWritesTheViwiFormat() {
		// Spaces and a tab around the commas are accepted on input, while toString writes the
		// components without spaces, so parsing the printed form gives an equal value.
		final RGBA rgba = RGBA.fromString("rgba(200,0, 255,\t0.5)");

		assertEquals(200, rgba.getRed());
		assertEquals(0, rgba.getGreen());
		assertEquals(255, rgba.getBlue());
		assertEquals(0.5f, rgba.getAlpha(), 0f);
		assertEquals("rgba(200,0,255,0.5)", RGBA.toString(rgba));
		assertEquals(rgba, RGBA.fromString(rgba.toString()));
	}

	@Test
	public void rgbaRefusesValuesOutOfRangeAndOtherFormats() {
		// Each colour channel must lie in 0..255 and alpha in 0..1; the text rgba(1,2,3,1) and the
		// rgb( prefix are refused as well.
		assertThrows(IllegalArgumentException.class, () -> RGBA.fromString("rgba(256,0,0,0.5)"));
		assertThrows(IllegalArgumentException.class, () -> new RGBA((short) 0, (short) -1, (short) 0, 0f));
		assertThrows(IllegalArgumentException.class, () -> new RGBA((short) 0, (short) 0, (short) 0, 1.5f));
		assertThrows(IllegalArgumentException.class, () -> RGBA.fromString("rgba(1,2,3,1)"));
		assertThrows(IllegalArgumentException.class, () -> RGBA.fromString("rgb(1,2,3,0.1)"));
	}

	@Test
	public void everyGlobalEnumIsFoundByNameAndByValue() throws Exception {
		for (Class<?> type : List.of(ConsumptionUnit.class, DateFormat.class, DistanceUnit.class, Language.class,
				PressureUnit.class, SpeedUnit.class, TemperatureUnit.class, TimeFormat.class, VolumeUnit.class,
				WeightUnit.class)) {
			final Method fromString = type.getMethod("fromString", String.class);
			for (Object constant : type.getEnumConstants()) {
				// fromString must accept the lowercase constant name and the uppercase toString
				// text; SERBIAN_LATIN is left out of the second check, and the code sr is expected
				// to give SERBIAN_CYRILLIC.
				assertEquals(constant, fromString.invoke(null, ((Enum<?>) constant).name().toLowerCase()));
				if (constant != Language.SERBIAN_LATIN) {
					assertEquals(constant, fromString.invoke(null, constant.toString().toUpperCase()));
				}
			}
			// Method.invoke wraps what the static method throws, so the cause is checked to be
			// exactly IllegalArgumentException.
			final InvocationTargetException e = assertThrows(InvocationTargetException.class,
					() -> fromString.invoke(null, "no such value"));
			assertEquals(IllegalArgumentException.class, e.getCause().getClass());
		}
		assertEquals(Language.SERBIAN_CYRILLIC, Language.fromString("sr"));
	}

	@Test
	public void enumUtilFallsBackToTheDefault() {
		// fromString with a default returns that default for an unknown text such as hPa, whereas
		// from throws; both match regardless of case, as kpa and M/S show.
		assertEquals(PressureUnit.KPA, EnumUtil.fromString(PressureUnit.class, PressureUnit.values(), "kpa", PressureUnit.BAR));
		assertEquals(PressureUnit.BAR, EnumUtil.fromString(PressureUnit.class, PressureUnit.values(), "hPa", PressureUnit.BAR));
		assertEquals(SpeedUnit.METERS_PER_SECOND, EnumUtil.from(SpeedUnit.values(), "M/S"));
		assertThrows(IllegalArgumentException.class, () -> EnumUtil.from(SpeedUnit.values(), "knots"));
	}

	@Test
	public void dateTimeUtilWritesRfc3339() {
		// Milliseconds are written with three digits even when zero, a zero offset is written as
		// Z, and other offsets keep their sign, hours and minutes.
		assertEquals("2020-03-05T14:07:09.250+01:00", DateTimeUtil.toRFC3339(
				OffsetDateTime.of(2020, 3, 5, 14, 7, 9, 250_000_000, ZoneOffset.ofHours(1))));
		assertEquals("2020-03-05T14:07:09.000Z",
				DateTimeUtil.toRFC3339(OffsetDateTime.of(2020, 3, 5, 14, 7, 9, 0, ZoneOffset.UTC)));
		assertEquals("2020-03-05", DateTimeUtil.toRFC3339(LocalDate.of(2020, 3, 5)));
		assertEquals("23:59:01.001-05:30", DateTimeUtil.toRFC3339(OffsetTime.of(23, 59, 1, 1_000_000, ZoneOffset.ofHoursMinutes(-5, -30))));
	}
}
