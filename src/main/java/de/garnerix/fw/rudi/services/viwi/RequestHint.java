/*
 * Offset and limit pair, which ListPage returns as its previous and next links.
 */
package de.garnerix.fw.rudi.services.viwi;

public interface RequestHint {
	int getOffset();
	int getLimit();
}
