package de.garnerix.fw.rudi.core.locators;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.util.commons.annotation.NonNull;

import java.net.URI;
import java.util.Optional;

/**
 * Service path, interface path and instance name are Optional; resource path, prefix and element
 * id are always required.
 */
public interface IResourceLocator
{
	@NonNull
	Optional<IPath> getServicePath();
	@NonNull
	Optional<IPath> getInterfacePath();
	@NonNull
	Optional<String> getInstanceName();
	@NonNull
	IPath getResourcePath();
	@NonNull
	IPath getResourcePrefix();
	@NonNull
	String getElementId();

	boolean isFullyQualified();

	@NonNull
	@Override
	String toString();

	@NonNull
	URI toUri();
}
