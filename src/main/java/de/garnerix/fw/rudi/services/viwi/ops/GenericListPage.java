/*
 * Pairs one page of generic FwObject data with its ListPage paging metadata, and exposes the
 * previous and next hints, totals and offsets by reading them from that metadata.
 */
package de.garnerix.fw.rudi.services.viwi.ops;

import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

public class GenericListPage {

	private final List<FwObject> data;
	private final ListPage listPage;

	/**
	 * Both arguments are required; a null value makes Objects.requireNonNull throw a
	 * NullPointerException.
	 */
	public GenericListPage(final List<FwObject> data, final ListPage listPage) {

		this.data = Objects.requireNonNull(data);
		this.listPage = Objects.requireNonNull(listPage);
	}

	public List<FwObject> getData() {

		return data;
	}

	public ListPage getListPage() {

		return listPage;
	}

	/**
	 * The paging accessors delegate to the wrapped ListPage, so their values always match
	 * getListPage().
	 */
	public Optional<RequestHint> getPrevious() {

		return listPage.getPrevious();
	}

	public Optional<RequestHint> getNext() {

		return listPage.getNext();
	}

	public int getTotal() {

		return listPage.getTotal();
	}

	public int getTotalPages() {

		return listPage.getTotalPages();
	}

	public Optional<Integer> getOffset() {

		return listPage.getOffset();
	}

	public Optional<UUID> getOffsetId() {

		return listPage.getOffsetId();
	}
}
