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
	 * The name of the field.
	 */
	public final String key;
	public final int id;
	public final boolean optional;

	/**
	 * A field named by key alone, without an id, and not optional.
	 */
	public FieldData(String key) { this.key = key; this.id = NO_ID; this.optional = false; }
	public FieldData(String key, int id) { this.id = 0; this.optional = false; throw new RuntimeException("Stub lib does not contain implementation!"); }
	public FieldData(String key, int id, boolean optional) { this.id = 0; this.optional = false; throw new RuntimeException("Stub lib does not contain implementation!"); }

	@Override public boolean equals(Object obj) { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public int hashCode() { throw new RuntimeException("Stub lib does not contain implementation!"); }
	@Override public String toString() { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
