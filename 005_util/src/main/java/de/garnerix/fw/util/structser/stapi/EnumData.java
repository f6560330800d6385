package de.garnerix.fw.util.structser.stapi;

import de.garnerix.fw.util.commons.genericdata.FwEnum;

/**
 * An enum value on the wire, given as a symbolic key and/or a numeric id with a bit width.
 */
public class EnumData {

	/**
	 * Marks that no numeric id is available, so only the key identifies the value.
	 */
	public static final int NO_ID = -1;

	/**
	 * Final with a null initialiser, so key is always null in this class whatever the constructor
	 * receives.
	 */
	public final String key = null;
	public final int id;
	/**
	 * The width used to encode id. It must match the bitsize the reader passes to getEnum.
	 */
	public final int bitsize;

	/**
	 * The finals are set to 0 before the throw. Every constructor throws RuntimeException.
	 */
	public EnumData(String key, int id) { this.id = 0; this.bitsize = 0; throw new RuntimeException("Stub lib does not contain implementation!"); }
	public EnumData(String key, int id, int bitsize) { this.id = 0; this.bitsize = 0; throw new RuntimeException("Stub lib does not contain implementation!"); }
	public EnumData(FwEnum fwenum) { this.id = 0; this.bitsize = 0; throw new RuntimeException("Stub lib does not contain implementation!"); }

	public FwEnum toFwEnum() { throw new RuntimeException("Stub lib does not contain implementation!"); }

	@Override public boolean equals(Object obj) { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public String toString() { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public int hashCode() { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
