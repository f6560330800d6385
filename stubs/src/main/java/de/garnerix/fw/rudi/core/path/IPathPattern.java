package de.garnerix.fw.rudi.core.path;

import de.garnerix.fw.rudi.core.IPath;

public interface IPathPattern
{
	public PathMatch match(IPath path);

	/**
	 * params is an array of paths, the same element type that PathMatch.getGroups returns.
	 */
	public IPath build(IPath[] params);

	public String getPattern();

	public interface PathMatch
	{
		public boolean matches();

		public IPath[] getGroups();
	}
}
