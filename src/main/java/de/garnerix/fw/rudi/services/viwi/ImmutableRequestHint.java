package de.garnerix.fw.rudi.services.viwi;

import java.util.Objects;

/**
 * Value object for a hint to the previous or next list page.
 */
public class ImmutableRequestHint implements RequestHint {
	private final int offset;
	private final int limit;

	private ImmutableRequestHint(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}

	/**
	 * This instance is equal to all {@link RequestHint} instances that have equal attribute values.
	 */
	@Override
	public boolean equals(Object another) {
		if (this == another)
			return true;
		// Equality is by value against any RequestHint implementation, read through its getters.
		return another instanceof RequestHint && offset == ((RequestHint) another).getOffset()
				&& limit == ((RequestHint) another).getLimit();
	}

	@Override
	public int hashCode() {
		// Hashes the same two ints equals compares, which keeps hashCode consistent with equals.
		return Objects.hash(offset, limit);
	}

	@Override
	public String toString() {
		return "RequestHint[offset=" + offset + ",limit=" + limit + "]";
	}

	@Override
	public int getOffset() {
		return offset;
	}

	@Override
	public int getLimit() {
		return limit;
	}

	/**
	 * Creates a builder for {@link ImmutableRequestHint}; attributes that are not set are 0.
	 */
	public static ImmutableRequestHint.Builder builder() {
		return new ImmutableRequestHint.Builder();
	}

	public static ImmutableRequestHint.Builder builder(int offset, int limit) {
		// Example: builder(20, 10).build() gives offset 20 and limit 10.
		return builder().offset(offset).limit(limit);
	}

	/**
	 * Builds instances of type {@link ImmutableRequestHint}.
	 */
	public static final class Builder {
		private int offset;
		private int limit;

		private Builder() {
		}

		/**
		 * No range check; negative or zero values are kept as given.
		 */
		public final Builder offset(int offset) {
			this.offset = offset;
			return this;
		}

		public final Builder limit(int limit) {
			this.limit = limit;
			return this;
		}

		public ImmutableRequestHint build() {
			return new ImmutableRequestHint(offset, limit);
		}
	}
}
