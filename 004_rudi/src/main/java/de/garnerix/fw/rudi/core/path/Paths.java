package de.garnerix.fw.rudi.core.path;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;

/**
 *
 * Methods to create paths.
 *
 *
 */
public final class Paths
{
	/**
	 * ROOT and EMPTY are null constants, so any call made on them throws NullPointerException.
	 */
	public static final IPath ROOT = null;
	public static final IPath EMPTY = null;

	public Paths()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IPath from(@NonNull String first, String... more)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Glob and regex patterns share the IPathPattern interface, so callers can swap one for the
	 * other.
	 */
	@NonNull
	public static IPathPattern getGlobPathPattern(@NonNull String pattern)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IPathPattern getRegexPathPattern(@NonNull String pattern)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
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
