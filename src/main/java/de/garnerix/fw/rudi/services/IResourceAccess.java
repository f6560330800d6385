package de.garnerix.fw.rudi.services;

import de.garnerix.fw.rudi.core.IPath;

import java.util.Collection;

/**
 * Gives access to all resources available for a service definition.
 */
public interface IResourceAccess
{
	/**
	 * @return All resources available as part of this service definition. May be empty.
	 */
	Collection<IPath> getResources();
}
