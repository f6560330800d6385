package de.garnerix.fw.rudi.services.stapi;

public class PlatformInfo
{
	public static final int API_V1 = 1;
	public static final int API_V2 = 2;
	/**
	 * Set in the static block to the newest version declared here, API_V2.
	 */
	public static final int API_VERSION;

	static
	{
		API_VERSION = API_V2;
	}

	public PlatformInfo()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
