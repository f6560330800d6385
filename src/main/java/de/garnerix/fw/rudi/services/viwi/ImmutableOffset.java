package de.garnerix.fw.rudi.services.viwi;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Value object for a paging offset, given either as a count or as an element id.
 */
public class ImmutableOffset implements Offset {
	private final Type type;
	private final Optional<Integer> count;
	private final Optional<UUID> id;

	/**
	 * copyOf sets only one of count and id, so the other one is held as an empty Optional.
	 */
	private ImmutableOffset(Type type, Integer count, UUID id) {
		this.type = type;
		this.count = Optional.ofNullable(count);
		this.id = Optional.ofNullable(id);
	}

	/**
	 * This instance is equal to all {@link Offset} instances that have equal attribute values.
	 */
	@Override
	public boolean equals(Object another) {
		if (this == another)
			return true;
		if (!(another instanceof Offset))
			return false;
		final Offset other = (Offset) another;
		// type takes part in equality, so two offsets with the same value but a different type are
		// not equal.
		return Objects.equals(type, other.getType()) && Objects.equals(count, other.getCount())
				&& Objects.equals(id, other.getId());
	}

	@Override
	public int hashCode() {
		// Hashes the same three attributes equals compares.
		return Objects.hash(getType(), getCount(), getId());
	}

	@Override
	public String toString() {
		return "Offset[type=" + type + ",count=" + count + ",id=" + id + "]";
	}

	/**
	 * Creates an offset that counts elements.
	 */
	public static ImmutableOffset copyOf(int count) {
		// The value setter does not set the type; it is given separately and must match the value
		// set.
		return builder().value(count).type(Type.Integer).build();
	}

	/**
	 * Creates an offset that starts at the element with the given id.
	 */
	public static ImmutableOffset copyOf(UUID id) {
		return builder().value(id).type(Type.UUID).build();
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public Optional<Integer> getCount() {
		return count;
	}

	@Override
	public Optional<UUID> getId() {
		return id;
	}

	public static ImmutableOffset.Builder builder() {
		return new ImmutableOffset.Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableOffset}.
	 */
	public static final class Builder {
		private Type type;
		private Integer count;
		private UUID id;

		private Builder() {
		}

		public final Builder value(Integer count) {
			this.count = Objects.requireNonNull(count, "count must not be null");
			return this;
		}

		/**
		 * Both value setters may be called on one builder; the offset then holds both count and
		 * id.
		 */
		public final Builder value(UUID id) {
			this.id = Objects.requireNonNull(id, "id must not be null");
			return this;
		}

		public final Builder type(Type type) {
			this.type = Objects.requireNonNull(type, "type must not be null");
			return this;
		}

		public ImmutableOffset build() {
			return new ImmutableOffset(type, count, id);
		}
	}
}
