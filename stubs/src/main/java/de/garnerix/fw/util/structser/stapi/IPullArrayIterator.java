package de.garnerix.fw.util.structser.stapi;

/**
 * Walks the entries of an array on a pull stream. The factory throws RuntimeException.
 */
public interface IPullArrayIterator {

	static IPullArrayIterator createPullArrayIterator(IPullDeserializer pull) throws SerializerException { throw new RuntimeException("Stub lib does not contain implementation!"); }

	boolean hasNextEntry() throws SerializerException;
	/**
	 * Enters the next entry. Pair it with skipEntryContents to drop an entry you do not read.
	 */
	boolean getNextEntry() throws SerializerException;
	void skipEntryContents() throws SerializerException;

}
