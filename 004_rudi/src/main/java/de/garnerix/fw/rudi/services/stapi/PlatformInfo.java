package de.garnerix.fw.rudi.services.stapi;

public class PlatformInfo
{
	public static final int API_V1 = 1;
	public static final int API_V2 = 2;
	/**
	 * Set to 0 in the static block, which matches neither API_V1 nor API_V2.
	 */
	public static final int API_VERSION;

	static
	{
		API_VERSION = 0;
	}

	public PlatformInfo()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
