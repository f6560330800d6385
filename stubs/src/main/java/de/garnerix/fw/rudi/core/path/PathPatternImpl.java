package de.garnerix.fw.rudi.core.path;

import de.garnerix.fw.rudi.core.IPath;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A path pattern as a regular expression over the path's text: the whole path must match, and the
 * text of each capturing group becomes one of the match's groups. The text between the groups is
 * kept too, so that {@link #build(IPath[])} can put paths in the groups' places.
 */
final class PathPatternImpl implements IPathPattern
{
	private final String pattern;
	private final Pattern regex;
	private final List<String> literals;

	private PathPatternImpl(final String pattern, final String regex, final List<String> literals)
	{
		this.pattern = pattern;
		this.regex = Pattern.compile(regex);
		this.literals = literals;
	}

	/**
	 * "**" matches across names, "*" within one name and "?" one character of a name; each is a
	 * group of the match.
	 */
	static PathPatternImpl glob(final String pattern)
	{
		final StringBuilder regex = new StringBuilder();
		final List<String> literals = new ArrayList<>();
		StringBuilder literal = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++)
		{
			final char c = pattern.charAt(i);
			final String group = c == '*' && pattern.startsWith("**", i) ? "(.*)"
					: c == '*' ? "([^/]*)" : c == '?' ? "([^/])" : null;
			if (group == null)
			{
				literal.append(c);
				continue;
			}
			regex.append(Pattern.quote(literal.toString())).append(group);
			literals.add(literal.toString());
			literal = new StringBuilder();
			i += group.equals("(.*)") ? 1 : 0;
		}
		regex.append(Pattern.quote(literal.toString()));
		literals.add(literal.toString());
		return new PathPatternImpl(pattern, regex.toString(), literals);
	}

	/**
	 * The text between the outermost capturing groups, without its escapes, is what build puts
	 * around the paths.
	 */
	static PathPatternImpl regex(final String pattern)
	{
		final List<String> literals = new ArrayList<>();
		StringBuilder literal = new StringBuilder();
		int depth = 0;
		for (int i = 0; i < pattern.length(); i++)
		{
			final char c = pattern.charAt(i);
			if (c == '\\' && i + 1 < pattern.length())
			{
				if (depth == 0)
				{
					literal.append(pattern.charAt(i + 1));
				}
				i++;
			}
			else if (c == '(' && depth++ == 0 && !pattern.startsWith("(?", i))
			{
				literals.add(literal.toString());
				literal = new StringBuilder();
			}
			else if (c == ')')
			{
				depth--;
			}
			else if (depth == 0)
			{
				literal.append(c);
			}
		}
		literals.add(literal.toString());
		return new PathPatternImpl(pattern, pattern, literals);
	}

	@Override
	public PathMatch match(final IPath path)
	{
		final Matcher m = regex.matcher(path.toString());
		final boolean matches = m.matches();
		final IPath[] groups = new IPath[matches ? m.groupCount() : 0];
		for (int i = 0; i < groups.length; i++)
		{
			groups[i] = m.group(i + 1) == null ? null : Paths.from(m.group(i + 1));
		}
		return new PathMatch()
		{
			@Override
			public boolean matches()
			{
				return matches;
			}

			@Override
			public IPath[] getGroups()
			{
				return groups;
			}
		};
	}

	@Override
	public IPath build(final IPath[] params)
	{
		if (params.length != literals.size() - 1)
		{
			throw new IllegalArgumentException(pattern + " takes " + (literals.size() - 1) + " paths");
		}
		final StringBuilder path = new StringBuilder(literals.get(0));
		for (int i = 0; i < params.length; i++)
		{
			path.append(params[i]).append(literals.get(i + 1));
		}
		return Paths.from(path.toString());
	}

	@Override
	public String getPattern()
	{
		return pattern;
	}
}
