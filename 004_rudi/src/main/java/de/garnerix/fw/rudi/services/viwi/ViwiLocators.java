package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.locators.IResourceLocator;
import de.garnerix.fw.util.commons.annotation.NonNull;

import java.net.URI;
import java.util.UUID;

/**
 * Static helpers only; every method here throws at runtime, so callers compile against these
 * signatures but get no behavior.
 */
public class ViwiLocators {
    
    /**
     * Private and throwing, so the class can never be instantiated.
     */
    private ViwiLocators() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Builds an element URI from base path, element path and id; throws unconditionally in this
     * library.
     */
    @NonNull
    public static URI createElementUri(
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	/** elementPath */ IPath elementPath,
        @NonNull	/** id */ UUID id
        ) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Variant that also takes an instance name alongside the relative and base paths.
     */
    @NonNull
    public static URI createElementUri(
        @NonNull	/** relativePath */ IPath relativePath,
        @NonNull	String instanceName,
        @NonNull	/** basePath */ IPath basePath,
        @NonNull	UUID id
        ) {
            throw new RuntimeException("Stub lib does not contain implementation!");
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
     * Reads the element id back out of a URI; throws unconditionally here.
     */
    @NonNull
    public static UUID extractId(
        @NonNull	/** uri */ URI uri
        ) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    @NonNull
    public static String extractInstanceName(
        @NonNull	/** uri */ URI uri
        ) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * isProperty is the only parameter that is a primitive and carries no NonNull annotation.
     */
    public static boolean isValidUri(
        @NonNull	URI uri,
        @NonNull	IPath basePath,
        @NonNull	IPath elementPath,
        boolean									isProperty
    ) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
