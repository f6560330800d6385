package de.garnerix.fw.rudi.core.path;

import de.garnerix.fw.rudi.core.IPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The {@link IPath} behind {@link Paths}: an optional root "/" and a list of names, with the
 * meaning that {@code java.nio.file.Path} gives the same operations.
 */
final class PathImpl implements IPath
{
	private final boolean absolute;
	private final List<String> names;

	PathImpl(final boolean absolute, final List<String> names)
	{
		this.absolute = absolute;
		this.names = Collections.unmodifiableList(new ArrayList<>(names));
	}

	/**
	 * Names are separated by "/"; empty names are dropped, so "/a//b/" is "/a/b".
	 */
	static PathImpl parse(final String path)
	{
		final List<String> names = new ArrayList<>();
		for (final String name : path.split("/"))
		{
			if (!name.isEmpty())
			{
				names.add(name);
			}
		}
		return new PathImpl(path.startsWith("/"), names);
	}

	private static PathImpl of(final IPath path)
	{
		return path instanceof PathImpl ? (PathImpl) path : parse(path.toString());
	}

	private PathImpl relative(final int from, final int to)
	{
		return new PathImpl(false, names.subList(from, to));
	}

	@Override
	public boolean isAbsolute()
	{
		return absolute;
	}

	@Override
	public boolean isEmpty()
	{
		return !absolute && names.isEmpty();
	}

	@Override
	public boolean isNormalized()
	{
		return equals(normalize());
	}

	@Override
	public boolean startsWith(final IPath other)
	{
		final PathImpl o = of(other);
		if (o.isEmpty())
		{
			return isEmpty();
		}
		return absolute == o.absolute && o.names.size() <= names.size()
				&& names.subList(0, o.names.size()).equals(o.names);
	}

	@Override
	public boolean startsWith(final String other)
	{
		return startsWith(parse(other));
	}

	@Override
	public boolean endsWith(final IPath other)
	{
		final PathImpl o = of(other);
		if (o.absolute || o.isEmpty())
		{
			return equals(o);
		}
		return o.names.size() <= names.size()
				&& names.subList(names.size() - o.names.size(), names.size()).equals(o.names);
	}

	@Override
	public boolean endsWith(final String other)
	{
		return endsWith(parse(other));
	}

	@Override
	public int getNameCount()
	{
		return names.size();
	}

	@Override
	public IPath getLeafName()
	{
		return names.isEmpty() ? null : relative(names.size() - 1, names.size());
	}

	@Override
	public IPath getName(final int index)
	{
		return index >= 0 && index < names.size() ? relative(index, index + 1) : null;
	}

	@Override
	public IPath subpath(final int startIndex, final int endIndex)
	{
		if (startIndex < 0 || endIndex > names.size() || startIndex >= endIndex)
		{
			throw new IllegalArgumentException("No subpath " + startIndex + ".." + endIndex + " of " + this);
		}
		return relative(startIndex, endIndex);
	}

	@Override
	public IPath getRoot()
	{
		return absolute ? Paths.ROOT : null;
	}

	/**
	 * The parent of "/a" is "/", of "a/b" it is "a"; the root and a single relative name have none.
	 */
	@Override
	public IPath getParent()
	{
		if (names.isEmpty() || (!absolute && names.size() == 1))
		{
			return null;
		}
		return new PathImpl(absolute, names.subList(0, names.size() - 1));
	}

	@Override
	public IPath relativize(final String other)
	{
		return relativize(parse(other));
	}

	/**
	 * The path that leads from this path to the other, with ".." for each name of this path that
	 * the other does not share; both must be absolute or both relative.
	 */
	@Override
	public IPath relativize(final IPath other)
	{
		final PathImpl o = of(other);
		if (absolute != o.absolute)
		{
			throw new IllegalArgumentException("Cannot relativize " + other + " against " + this);
		}
		int common = 0;
		while (common < names.size() && common < o.names.size() && names.get(common).equals(o.names.get(common)))
		{
			common++;
		}
		final List<String> result = new ArrayList<>(Collections.nCopies(names.size() - common, ".."));
		result.addAll(o.names.subList(common, o.names.size()));
		return new PathImpl(false, result);
	}

	/**
	 * Drops "." and resolves ".." against the name before it; ".." above the root is dropped, and
	 * leading ".." of a relative path stay.
	 */
	@Override
	public IPath normalize()
	{
		final List<String> result = new ArrayList<>();
		for (final String name : names)
		{
			if (name.equals(".."))
			{
				if (!result.isEmpty() && !result.get(result.size() - 1).equals(".."))
				{
					result.remove(result.size() - 1);
				}
				else if (!absolute)
				{
					result.add(name);
				}
			}
			else if (!name.equals("."))
			{
				result.add(name);
			}
		}
		return new PathImpl(absolute, result);
	}

	@Override
	public IPath resolveSibling(final String other)
	{
		return resolveSibling(parse(other));
	}

	@Override
	public IPath resolveSibling(final IPath other)
	{
		final IPath parent = getParent();
		return parent == null ? other : parent.resolve(other);
	}

	/**
	 * An absolute other path is returned as it is; a relative one is appended to this path.
	 */
	@Override
	public IPath resolve(final IPath other)
	{
		final PathImpl o = of(other);
		if (o.absolute)
		{
			return o;
		}
		final List<String> result = new ArrayList<>(names);
		result.addAll(o.names);
		return new PathImpl(absolute, result);
	}

	@Override
	public IPath resolve(final String other)
	{
		return resolve(parse(other));
	}

	@Override
	public IPath resolveAgainstRoot(final IPath other)
	{
		final IPath root = getRoot();
		return root == null ? other : root.resolve(other);
	}

	@Override
	public IPath resolveAgainstRoot(final String other)
	{
		return resolveAgainstRoot(parse(other));
	}

	@Override
	public int compareTo(final IPath other)
	{
		return toString().compareTo(other.toString());
	}

	@Override
	public boolean equals(final Object obj)
	{
		return obj instanceof PathImpl && absolute == ((PathImpl) obj).absolute && names.equals(((PathImpl) obj).names);
	}

	@Override
	public int hashCode()
	{
		return names.hashCode() * 31 + Boolean.hashCode(absolute);
	}

	@Override
	public Iterator<IPath> iterator()
	{
		return names.stream().map(name -> (IPath) new PathImpl(false, List.of(name))).collect(Collectors.toList()).iterator();
	}

	@Override
	public String toString()
	{
		return (absolute ? "/" : "") + String.join("/", names);
	}
}
