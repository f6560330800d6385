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
	 * The symbolic name of the value.
	 */
	public final String key;
	public final int id;
	/**
	 * The width used to encode id. It must match the bitsize the reader passes to getEnum.
	 */
	public final int bitsize;

	/**
	 * Without a bitsize the value takes an int's width, as an FwEnum does.
	 */
	public EnumData(String key, int id) { this(key, id, Integer.SIZE); }
	public EnumData(String key, int id, int bitsize) { this.key = key; this.id = id; this.bitsize = bitsize; }
	public EnumData(FwEnum fwenum) { this(fwenum.key, fwenum.id, fwenum.bitsize); }

	public FwEnum toFwEnum() { return new FwEnum(key, id, bitsize); }

	@Override public boolean equals(Object obj) { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public String toString() { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public int hashCode() { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
