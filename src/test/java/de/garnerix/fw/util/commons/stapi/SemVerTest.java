/*
 * Checks parsing, printing and ordering of major.minor.patch versions with an optional suffix, and
 * the pick of a provided version for the required ones.
 */
package de.garnerix.fw.util.commons.stapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SemVerTest {

	@Test
	public void versionsAreParsedAndOrdered() {
		final SemVer beta = SemVer.from("1.10.2-beta");
		assertEquals(new SemVer(1, 10, 2, "beta"), beta);
		assertEquals("1.10.2-beta", beta.toString());
		// All three numbers are needed, and fromStrings drops what does not parse.
		assertNull(SemVer.from("1.2"));
		assertArrayEquals(new SemVer[] { new SemVer(2, 0, 0) }, SemVer.fromStrings("2.0.0", "latest"));
		// Parts compare as numbers (9 < 10), and a suffixed version sorts before the plain one.
		assertTrue(SemVer.from("1.9.9").compareTo(SemVer.from("1.10.0")) < 0);
		assertTrue(beta.compareTo(SemVer.from("1.10.2")) < 0);
	}

	@Test
	public void theMostCompatibleVersionSharesTheMajorAndIsNotOlder() {
		final SemVer[] provided = SemVer.fromStrings("1.2.0", "1.4.1", "2.0.0", "1.5.0-beta");

		// For 1.3.0, the same-major versions that are not older are 1.4.1 and 1.5.0-beta. With
		// true the beta is passed over; with false it wins as the highest.
		assertEquals(SemVer.from("1.4.1"), SemVer.getMostCompatible(provided, SemVer.fromStrings("1.3.0"), true));
		assertEquals(SemVer.from("1.5.0-beta"), SemVer.getMostCompatible(provided, SemVer.fromStrings("1.3.0"), false));
		// No 1.x reaches 1.9.0, so 2.0.0 answers the second requirement.
		assertEquals(SemVer.from("2.0.0"), SemVer.getMostCompatible(provided, SemVer.fromStrings("1.9.0", "2.0.0"), true));
		assertNull(SemVer.getMostCompatible(provided, SemVer.fromStrings("1.4.2", "3.0.0"), true));
	}
}
