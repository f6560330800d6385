/*
 * Checks the path API through the Paths factory. Paths are parsed into an optional root and a list
 * of names, and compared, split, joined, relativized and normalized. It also checks glob and regex
 * patterns that match whole paths, return the wildcard parts or capture groups as paths, and build
 * a path back from those parts.
 */
package de.garnerix.fw.rudi.core.path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.garnerix.fw.rudi.core.IPath;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PathsTest {

	private static IPath p(String path) {
		return Paths.from(path);
	}

	@Test
	public void pathsAreParsedIntoARootAndNames() {
		// The segments are joined and repeated or trailing slashes are dropped, so "/media/",
		// "albums//" and "42" give /media/albums/42 with three names.
		final IPath path = Paths.from("/media/", "albums//", "42");

		assertEquals("/media/albums/42", path.toString());
		assertTrue(path.isAbsolute());
		assertEquals(3, path.getNameCount());
		// Name indices start at 0 and do not count the root. Index 3 is past the last name, so
		// getName gives null instead of throwing.
		assertEquals(p("albums"), path.getName(1));
		assertNull(path.getName(3));
		assertEquals(p("42"), path.getLeafName());
		// subpath takes a start index that is included and an end index that is not, and the
		// result is relative. A start after the end throws IllegalArgumentException.
		assertEquals(p("albums/42"), path.subpath(1, 3));
		assertThrows(IllegalArgumentException.class, () -> path.subpath(2, 1));
		final List<IPath> names = new ArrayList<>();
		path.forEach(names::add);
		assertEquals(List.of(p("media"), p("albums"), p("42")), names);

		assertEquals("/", Paths.ROOT.toString());
		assertEquals("", Paths.EMPTY.toString());
		assertTrue(Paths.EMPTY.isEmpty());
		// An empty first segment adds no root, so the result is the relative path a. A relative
		// and an absolute path with the same names are not equal.
		assertEquals(p("a"), Paths.from("", "a"));
		assertFalse(p("a").equals(p("/a")));
		assertEquals(p("/a/b").hashCode(), Paths.from("/a", "b").hashCode());
		assertTrue(p("/a").compareTo(p("/b")) < 0);
	}

	@Test
	public void parentsRootsAndPrefixes() {
		assertEquals(p("/media"), p("/media/albums").getParent());
		// The parent of a one-name absolute path is the root. Neither the root nor a single
		// relative name has a parent.
		assertEquals(Paths.ROOT, p("/media").getParent());
		assertNull(Paths.ROOT.getParent());
		assertNull(p("media").getParent());
		assertEquals(Paths.ROOT, p("/a").getRoot());
		assertNull(p("a").getRoot());

		assertTrue(p("/media/albums").startsWith("/media"));
		assertFalse(p("/media/albums").startsWith("media"));
		// Prefixes are compared by whole names, so /mediathek does not start with /media. A
		// relative path does not count as a prefix of an absolute one.
		assertFalse(p("/mediathek").startsWith("/media"));
		assertTrue(p("/media/albums").endsWith("albums"));
		// An absolute argument to endsWith only matches when it equals the whole path, so /albums
		// is not a suffix while /media/albums is.
		assertFalse(p("/media/albums").endsWith("/albums"));
		assertTrue(p("/media/albums").endsWith("/media/albums"));
	}

	@Test
	public void relativizeResolveAndNormalize() {
		assertEquals(p("albums/42"), p("/media").relativize(p("/media/albums/42")));
		// From /media/albums to /media/tracks the path goes up one name and then into tracks,
		// which gives ../tracks. Mixing absolute and relative paths throws.
		assertEquals(p("../tracks"), p("/media/albums").relativize("/media/tracks"));
		assertEquals(Paths.EMPTY, Paths.ROOT.relativize(Paths.ROOT));
		assertThrows(IllegalArgumentException.class, () -> p("/media").relativize(p("media")));

		assertEquals(p("/media/albums"), p("/media").resolve("albums"));
		// Resolving an absolute path replaces the base, and resolving the empty path leaves the
		// base unchanged.
		assertEquals(p("/radio"), p("/media").resolve(p("/radio")));
		assertEquals(p("/media"), p("/media").resolve(Paths.EMPTY));
		assertEquals(p("/media/tracks"), p("/media/albums").resolveSibling("tracks"));
		assertEquals(p("tracks"), p("albums").resolveSibling(p("tracks")));
		// resolveAgainstRoot keeps only the base's root, so a relative base contributes nothing.
		assertEquals(p("/tracks"), p("/media/albums").resolveAgainstRoot("tracks"));
		assertEquals(p("tracks"), p("media").resolveAgainstRoot("tracks"));

		// Trace of /a/./../../b: the dot is dropped, a and the first .. cancel, and the second ..
		// at the root is dropped, which leaves /b. In a relative path a leading .. has nothing to
		// cancel and is kept.
		assertEquals(p("/b"), p("/a/./../../b").normalize());
		assertEquals(p("../b"), p("a/../../b").normalize());
		assertTrue(p("/a/b").isNormalized());
		assertFalse(p("a/./b").isNormalized());
	}

	@Test
	public void globPatternsMatchWholePathsAndGiveTheWildcardParts() {
		final IPathPattern pattern = Paths.getGlobPathPattern("/media/*/tracks/**");

		assertEquals("/media/*/tracks/**", pattern.getPattern());
		// A single star matches exactly one name and a double star spans several names. The parts
		// come back in pattern order as relative paths.
		assertArrayEquals(new IPath[] { p("a1"), p("t/9") }, pattern.match(p("/media/a1/tracks/t/9")).getGroups());
		assertFalse(pattern.match(p("/media/a/b/tracks/t")).matches());
		// Patterns are anchored at both ends, so an extra name in front or in the middle stops the
		// match.
		assertFalse(pattern.match(p("/x/media/a/tracks/t")).matches());
		assertTrue(Paths.getGlobPathPattern("/v?").match(p("/v1")).matches());
		// A question mark stands for exactly one character of a name.
		assertFalse(Paths.getGlobPathPattern("/v?").match(p("/v12")).matches());
		assertTrue(Paths.getGlobPathPattern("/").match(Paths.ROOT).matches());
		assertFalse(Paths.getGlobPathPattern("/").match(p("/media")).matches());
		// build puts the given paths into the wildcards in order, the opposite of match.
		assertEquals(p("/media/b2/tracks/x/y"), pattern.build(new IPath[] { p("b2"), p("x/y") }));
	}

	@Test
	public void regexPatternsGiveTheirGroups() {
		final IPathPattern pattern = Paths.getRegexPathPattern("/media/(\\w+)/(\\d+)");

		assertArrayEquals(new IPath[] { p("albums"), p("42") }, pattern.match(p("/media/albums/42")).getGroups());
		assertFalse(pattern.match(p("/media/albums/x")).matches());
		// A failed match reports no groups, and build throws when fewer paths than groups are
		// supplied.
		assertEquals(0, pattern.match(p("/media/albums/x")).getGroups().length);
		assertEquals(p("/media/tracks/7"), pattern.build(new IPath[] { p("tracks"), p("7") }));
		assertThrows(IllegalArgumentException.class, () -> pattern.build(new IPath[] { p("tracks") }));
	}
}
