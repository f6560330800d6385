package de.garnerix.fw.rudi.core.locators;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.util.commons.annotation.NonNull;

import java.net.URI;
import java.util.Optional;

/**
 * Every member of this class throws RuntimeException, the constructor included, so it can only be
 * compiled against and never run.
 */
public class Locators
{
	public Locators()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Throws RuntimeException for any URI, so callers cannot use it to test a URI before calling
	 * fromUri.
	 */
	public static boolean isResourceLocator(@NonNull URI uri)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IResourceLocator fromUri(@NonNull URI uri)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Package-private, unlike the two public toUri overloads, so it can only be called from inside
	 * this package.
	 */
	@NonNull
	static URI toUri(@NonNull IPath path)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static URI toUri(@NonNull IPath interfacePath, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static URI toUri(@NonNull IPath servicePath, String instanceName, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static String toString(@NonNull IPath interfacePath, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static String toString(@NonNull IPath servicePath, @NonNull String instanceName, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IResourceLocator fromString(@NonNull String str)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IResourceLocator fromPath(@NonNull IPath interfacePath, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@NonNull
	public static IResourceLocator fromPath(@NonNull IPath servicePath, @NonNull String instanceName, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Takes an Optional service path and no instance name; package-private, and it throws like
	 * every other method here.
	 */
	@NonNull
	static IResourceLocator fromPath(@NonNull Optional<IPath> servicePath, @NonNull IPath resourcePath)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
