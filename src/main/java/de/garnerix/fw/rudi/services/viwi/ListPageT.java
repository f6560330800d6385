/*
 * Pairs a list of XObject items with its ListPage paging metadata and forwards the paging getters
 * to that metadata. Besides plain equality, two static comparisons treat pages as equal when their
 * metadata matches and their items match pairwise, either by URI or by nonExpandedEquals.
 * EqualityChecker picks one of these comparisons from the autosubscribe flag of the request
 * parameters and exposes it as an RxJava BiPredicate.
 */
package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

public class ListPageT<T extends XObject> {

	private final List<T> data;
	private final ListPage listPage;

	public ListPageT() {
		this(Collections.emptyList());
	}

	public ListPageT(List<T> data) {
		this.data = data;
		// Without explicit metadata, the list size becomes the total and the page count is 1.
		this.listPage = ImmutableListPage.builder(data.size(), 1).build();
	}

	public ListPageT(List<T> data, ListPage listPage) {
		this.data = data;
		this.listPage = listPage;
	}

	public List<T> getData() {
		return data;
	}

	public ListPage getListPage() {
		return listPage;
	}

	public Optional<RequestHint> getPrevious() { return listPage.getPrevious(); }
	public Optional<RequestHint> getNext() { return listPage.getNext(); }
	public int getTotal() { return listPage.getTotal(); }
	public int getTotalPages() { return listPage.getTotalPages(); }
	public Optional<Integer> getOffset() { return listPage.getOffset(); }
	public Optional<UUID> getOffsetId() { return listPage.getOffsetId(); }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((listPage == null) ? 0 : listPage.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ListPageT<?> other = (ListPageT<?>) obj;
		return Objects.equals(listPage, other.listPage) && Objects.equals(data, other.data);
	}

	@Override
	public String toString() {
		return "ListPageT [data=" + data + ", listPage=" + listPage + "]";
	}

	public static <T extends XObject> boolean equalByUri(ListPageT<T> a, ListPageT<T> b) {
		return Objects.equals(a.listPage, b.listPage) && compareUris(a.data, b.data);
	}

	public static <T extends XObject> boolean equalByNonExpanded(ListPageT<T> a, ListPageT<T> b) {
		return Objects.equals(a.listPage, b.listPage) && compareNonExpanded(a.data, b.data);
	}

	/**
	 * Items are compared position by position, so the same items in another order, e.g. [x, y]
	 * against [y, x], do not match; lists of differing size fail before any item is checked.
	 */
	private static <T extends XObject> boolean compareNonExpanded(List<T> a, List<T> b) {
		if (a.size() != b.size())
			return false;

		for (int i = 0; i < a.size(); i++) {
			if (!a.get(i).nonExpandedEquals(b.get(i)))
				return false;
		}

		return true;
	}

	private static <T extends XObject> boolean compareUris(List<T> a, List<T> b) {
		if (a.size() != b.size())
			return false;

		for (int i = 0; i < a.size(); i++) {
			if (!a.get(i).getUri().equals(b.get(i).getUri()))
				return false;
		}

		return true;
	}

	public static class EqualityChecker<T extends XObject> implements BiPredicate<ListPageT<T>, ListPageT<T>> {

		private final boolean autosubscribe;

		public EqualityChecker(Optional<ViwiParams> params) {
			// An empty params value and an unset flag both leave autosubscribe false, so URI
			// comparison is used.
			this.autosubscribe = params.isPresent() && params.get().getAutosubscribe().orElse(false);
		}

		public EqualityChecker(IViwiParams params) {
			this.autosubscribe = params.isAutosubscribe();
		}

		@Override
		public boolean test(ListPageT<T> a, ListPageT<T> b) throws Exception {
			// With autosubscribe the items' non-expanded contents must match; otherwise only their
			// URIs need to.
			return autosubscribe ? equalByNonExpanded(a, b) : equalByUri(a, b);
		}
	}

}
