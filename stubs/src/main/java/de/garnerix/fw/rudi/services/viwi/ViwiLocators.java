package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.locators.IResourceLocator;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.commons.annotation.NonNull;

import java.net.URI;
import java.util.UUID;

/**
 * Static helpers only. An element's URI is its service path, its resource path and its id:
 * {@code /<service>/<resource>/<uuid>}; the locator methods still throw at runtime.
 */
public class ViwiLocators {
    
    /**
     * Private and throwing, so the class can never be instantiated.
     */
    private ViwiLocators() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Builds an element URI from base path (the service path), element path (the resource path)
     * and id.
     */
    @NonNull
    public static URI createElementUri(
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	/** elementPath */ IPath elementPath,
        @NonNull	/** id */ UUID id
        ) {
        return URI.create(Paths.from(basePath.toString(), elementPath.toString(), id.toString()).toString());
    }
    
    /**
     * Variant that also takes an instance name: the service path, the instance name, the resource
     * path and the id.
     */
    @NonNull
    public static URI createElementUri(
        @NonNull	/** relativePath */ IPath relativePath,
        @NonNull	String instanceName,
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	UUID id
        ) {
        return URI.create(Paths.from(relativePath.toString(), instanceName, basePath.toString(), id.toString()).toString());
    }
    
    /**
     * Same inputs as createElementUri, but returns a resource locator instead of a URI.
     */
    @NonNull
    public static IResourceLocator createElementLocator(
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	/** elementPath */ IPath elementPath,
        @NonNull	/** id */ UUID id
        ) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    @NonNull
    public static IResourceLocator createElementLocator(
        @NonNull	/** relativePath */ IPath relativePath,
        @NonNull	String instanceName,
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	UUID id
        ) {
            throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Reads the element id back out of a URI: its last name.
     */
    @NonNull
    public static UUID extractId(
        @NonNull	/** uri */ URI uri
        ) {
        return UUID.fromString(Paths.from(uri.getPath()).getLeafName().toString());
    }
    
    @NonNull
    public static String extractInstanceName(
        @NonNull	/** uri */ URI uri
        ) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Whether the URI names an element of the resource at elementPath within the service at
     * basePath; with isProperty the last name may be any name rather than a UUID.
     */
    public static boolean isValidUri(
        @NonNull	URI uri,
        @NonNull	IPath basePath,
        @NonNull	IPath elementPath,
        boolean									isProperty
    ) {
        final IPath path = Paths.from(uri.getPath());
        if (!path.isAbsolute() || !path.startsWith(basePath) || path.getNameCount() <= basePath.getNameCount()) {
            return false;
        }
        final IPath element = basePath.relativize(path);
        final IPath resource = element.getParent();
        final IPath expected = elementPath.isAbsolute() ? Paths.ROOT.relativize(elementPath) : elementPath;
        if (resource == null || !resource.startsWith(expected)) {
            return false;
        }
        try {
            return isProperty || UUID.fromString(element.getLeafName().toString()) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
