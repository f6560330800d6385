package de.garnerix.fw.rudi.services.viwi;

import java.util.Optional;
import java.util.UUID;

/**
 * Paging metadata for a list result; the item data itself is held separately in ListPageT.
 */
public interface ListPage {

	/** Link to the previous page */
	Optional<RequestHint> getPrevious();

	/** Link to the next page */
	Optional<RequestHint> getNext();

	int getTotal();

	int getTotalPages();

	Optional<Integer> getOffset();

	Optional<UUID> getOffsetId();
}
