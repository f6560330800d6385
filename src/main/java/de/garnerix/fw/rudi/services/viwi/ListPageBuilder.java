/*
 * Collects paging metadata for a list of items and wraps both into a ListPageT on build. The total
 * starts at the list size and the page count at 1 until totalSize or totalPages overrides them,
 * and each setter returns this builder for chaining.
 */
package de.garnerix.fw.rudi.services.viwi;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class ListPageBuilder<T extends XObject> {
	private final List<T> data;
	private final ImmutableListPage.Builder builder;

	public ListPageBuilder(List<T> data) {
		this.data = data;
		this.builder = ImmutableListPage.builder()
				.total(data.size())
				.totalPages(1);
	}

	public ListPageBuilder<T> totalSize(int total) {
		builder.total(total);
		return this;
	}

	public ListPageBuilder<T> offset(Integer offset) {
		// A null argument is passed on as an empty Optional, as in the other Optional setters
		// here.
		builder.offset(Optional.ofNullable(offset));
		return this;
	}

	public ListPageBuilder<T> offsetId(UUID offsetId) {
		builder.offsetId(Optional.ofNullable(offsetId));
		return this;
	}

	public ListPageBuilder<T> totalPages(int totalPages) {
		builder.totalPages(totalPages);
		return this;
	}

	public ListPageBuilder<T> previous(RequestHint hint) {
		builder.previous(Optional.ofNullable(hint));
		return this;
	}

	public ListPageBuilder<T> next(RequestHint hint) {
		builder.next(Optional.ofNullable(hint));
		return this;
	}

	public ListPageT<T> build() {
		return new ListPageT<>(data, builder.build());
	}
}
