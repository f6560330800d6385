package de.garnerix.fw.util.structser.stapi;

/**
 * Iterates struct fields. It is useful when fields arrive in any order or are unknown. The factory
 * throws RuntimeException.
 */
public interface IPullStructIterator {

	static IPullStructIterator createPullStructIterator(IPullDeserializer pull) throws SerializerException { throw new RuntimeException("Stub lib does not contain implementation!"); }

	boolean hasNextField() throws SerializerException;
	FieldData getNextField() throws SerializerException;
	/**
	 * Consumes the current field's value unread, so an unknown field does not desynchronise the
	 * stream.
	 */
	void skipFieldContents() throws SerializerException;

}
