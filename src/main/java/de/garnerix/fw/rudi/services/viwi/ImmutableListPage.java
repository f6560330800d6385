/*
 * Holds the paging metadata of one list result as an immutable value, built only through its
 * Builder. The builder keeps nullable fields, and the private constructor wraps each optional one
 * with Optional.ofNullable, so the getters return empty Optionals rather than null. Equality and
 * hash code go by attribute values read through the ListPage getters, so an instance can equal
 * another ListPage implementation with the same values.
 */
package de.garnerix.fw.rudi.services.viwi;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Value object for the paging metadata of a list result; an absent optional attribute is held as an
 * empty Optional, never as null.
 */
public class ImmutableListPage implements ListPage {
	private final Optional<RequestHint> previous;
	private final Optional<RequestHint> next;
	private final int total;
	private final int totalPages;
	private final Optional<Integer> offset;
	private final Optional<UUID> offsetId;

	/**
	 * A null argument becomes an empty Optional here. total and totalPages are primitives, so they
	 * stay 0 when the builder never set them.
	 */
	private ImmutableListPage(RequestHint previous, RequestHint next, int total, int totalPages, Integer offset,
			UUID offsetId) {
		this.previous = Optional.ofNullable(previous);
		this.next = Optional.ofNullable(next);
		this.total = total;
		this.totalPages = totalPages;
		this.offset = Optional.ofNullable(offset);
		this.offsetId = Optional.ofNullable(offsetId);
	}

	/**
	 * This instance is equal to all {@link ListPage} instances that have equal attribute values.
	 */
	@Override
	public boolean equals(Object another) {
		if (this == another)
			return true;
		// Compares against any ListPage, not only this class, through its getters. A null argument
		// fails the instanceof check and gives false.
		return another instanceof ListPage && equalTo((ListPage) another);
	}

	private boolean equalTo(ListPage another) {
		return Objects.equals(previous, another.getPrevious()) && Objects.equals(next, another.getNext())
				&& total == another.getTotal() && totalPages == another.getTotalPages()
				&& Objects.equals(offset, another.getOffset()) && Objects.equals(offsetId, another.getOffsetId());
	}

	@Override
	public int hashCode() {
		// Hashes the same six values that equalTo compares, so equal instances hash alike.
		// Optionals hash by their content.
		return Objects.hash(getPrevious(), getNext(), getTotal(), getTotalPages(), getOffset(), getOffsetId());
	}

	@Override
	public String toString() {
		return "ListPage[previous=" + previous + ",next=" + next + ",total=" + total + ",totalPages=" + totalPages
				+ ",offset=" + offset + ",offsetId=" + offsetId + "]";
	}

	@Override
	public Optional<RequestHint> getPrevious() {
		return previous;
	}

	@Override
	public Optional<RequestHint> getNext() {
		return next;
	}

	@Override
	public int getTotal() {
		return total;
	}

	@Override
	public int getTotalPages() {
		return totalPages;
	}

	@Override
	public Optional<Integer> getOffset() {
		return offset;
	}

	@Override
	public Optional<UUID> getOffsetId() {
		return offsetId;
	}

	/**
	 * Creates a builder for {@link ImmutableListPage}; total and totalPages are 0 until they are set.
	 */
	public static ImmutableListPage.Builder builder() {
		return new ImmutableListPage.Builder();
	}

	/**
	 * Presets the two counts while the hints and the offset stay empty unless set. For example,
	 * builder(12, 3).build() has total 12, totalPages 3 and an empty next.
	 */
	public static ImmutableListPage.Builder builder(int total, int totalPages) {
		return builder().total(total).totalPages(totalPages);
	}

	/**
	 * Builds instances of type {@link ImmutableListPage}. As in {@link ImmutableViwiParams.Builder},
	 * a plain setter rejects null and the Optional setter with an empty Optional clears the value.
	 */
	public static final class Builder {
		private RequestHint previous;
		private RequestHint next;
		private int total;
		private int totalPages;
		private Integer offset;
		private UUID offsetId;

		private Builder() {
		}

		public final Builder previous(RequestHint previous) {
			this.previous = Objects.requireNonNull(previous, "previous must not be null");
			return this;
		}

		/**
		 * Passing Optional.empty() resets a value set earlier to absent. The Optional itself must
		 * not be null, because orElse is called on it.
		 */
		public final Builder previous(Optional<RequestHint> previous) {
			this.previous = previous.orElse(null);
			return this;
		}

		public final Builder next(RequestHint next) {
			this.next = Objects.requireNonNull(next, "next must not be null");
			return this;
		}

		public final Builder next(Optional<RequestHint> next) {
			this.next = next.orElse(null);
			return this;
		}

		public final Builder total(int total) {
			this.total = total;
			return this;
		}

		public final Builder totalPages(int totalPages) {
			this.totalPages = totalPages;
			return this;
		}

		public final Builder offset(Integer offset) {
			this.offset = Objects.requireNonNull(offset, "offset must not be null");
			return this;
		}

		public final Builder offset(Optional<Integer> offset) {
			this.offset = offset.orElse(null);
			return this;
		}

		public final Builder offsetId(UUID offsetId) {
			this.offsetId = Objects.requireNonNull(offsetId, "offsetId must not be null");
			return this;
		}

		public final Builder offsetId(Optional<UUID> offsetId) {
			this.offsetId = offsetId.orElse(null);
			return this;
		}

		/**
		 * Can be called more than once. Each call creates a new instance from the builder's
		 * current values.
		 */
		public ImmutableListPage build() {
			return new ImmutableListPage(previous, next, total, totalPages, offset, offsetId);
		}
	}
}
