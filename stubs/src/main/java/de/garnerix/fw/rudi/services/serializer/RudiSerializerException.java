package de.garnerix.fw.rudi.services.serializer;

import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * Extends RuntimeException, so callers need not catch it even where methods declare it.
 */
public class RudiSerializerException extends RuntimeException
{
	public RudiSerializerException(@Nullable String message, @Nullable Throwable cause)
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
