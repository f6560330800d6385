package de.garnerix.fw.util.structser.stapi;

/**
 * Names one struct field by key and/or id, and says whether it may be absent.
 */
public class FieldData {

	/**
	 * The field has no numeric id and is matched by key.
	 */
	public static final int NO_ID = -1;
	/**
	 * No id here, but later fields carry ids. This lets a reader choose its matching mode early.
	 */
	public static final int NO_ID_BUT_IDS_WILL_FOLLOW = -2;

	/**
	 * Always null in this class because of the final initialiser.
	 */
	public final String key = null;
	public final int id;
	public final boolean optional;

	/**
	 * All constructors throw RuntimeException. The finals are assigned 0/false first.
	 */
	public FieldData(String key) { this.id = 0; this.optional = false; throw new RuntimeException("Stub lib does not contain implementation!"); }
	public FieldData(String key, int id) { this.id = 0; this.optional = false; throw new RuntimeException("Stub lib does not contain implementation!"); }
	public FieldData(String key, int id, boolean optional) { this.id = 0; this.optional = false; throw new RuntimeException("Stub lib does not contain implementation!"); }

	@Override public boolean equals(Object obj) { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public int hashCode() { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public String toString() { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
