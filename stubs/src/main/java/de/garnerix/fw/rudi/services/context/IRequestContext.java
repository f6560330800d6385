package de.garnerix.fw.rudi.services.context;

import java.util.Optional;

public interface IRequestContext
{
	/**
	 * Constant origin string; its use is not shown in this file.
	 */
	String INTERNAL_ORIGIN = "Internal";

	Optional<String> getAuthToken();

	String getOrigin();

	default IRequestContext getInitialRequest()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	default String logTag()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Static factory that throws RuntimeException, as do the two default methods above.
	 */
	static IRequestContext dummyContext()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
