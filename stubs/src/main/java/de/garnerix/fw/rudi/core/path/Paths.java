package de.garnerix.fw.rudi.core.path;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *
 * Methods to create paths.
 *
 *
 */
public final class Paths
{
	/**
	 * The root "/" and the empty relative path "".
	 */
	public static final IPath ROOT = from("/");
	public static final IPath EMPTY = from("");

	public Paths()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IPath from(@NonNull String first, String... more)
	{
		// Empty names are dropped, so ("", "a") is "a" and ("/a/", "b") is "/a/b".
		return PathImpl.parse(Stream.concat(Stream.of(first), Arrays.stream(more)).filter(name -> !name.isEmpty())
				.collect(Collectors.joining("/")));
	}

	/**
	 * Glob and regex patterns share the IPathPattern interface, so callers can swap one for the
	 * other.
	 */
	@NonNull
	public static IPathPattern getGlobPathPattern(@NonNull String pattern)
	{
		return PathPatternImpl.glob(pattern);
	}

	@NonNull
	public static IPathPattern getRegexPathPattern(@NonNull String pattern)
	{
		return PathPatternImpl.regex(pattern);
	}

	@NonNull
	static IPath parsePath(@NonNull String first, String... more)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	static IPath createRoot(@NonNull String name)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	static IPath createFileName(@NonNull String fileName)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	static IPath createRelativePath(@NonNull List<String> names)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	static IPath createPath(@Nullable String rootName, @NonNull List<String> names)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
