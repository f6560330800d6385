package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Value object for ViWi request parameters; every attribute is optional and an absent one is held
 * as an empty Optional, never as null.
 */
public class ImmutableViwiParams implements ViwiParams {
	private final Optional<List<String>> fields;
	private final Optional<FwObject> search;
	private final Optional<String> sortBy;
	private final Optional<Offset> offset;
	private final Optional<Integer> limit;
	private final Optional<Integer> expansionLevel;
	private final Optional<List<String>> expansionFields;
	private final Optional<Boolean> autosubscribe;
	private final Optional<Integer> updatelimit;

	/**
	 * Null arguments become empty Optionals, so a builder field left unset or cleared yields an
	 * empty accessor rather than a null one.
	 */
	private ImmutableViwiParams(List<String> fields, FwObject search, String sortBy, Offset offset, Integer limit,
			Integer expansionLevel, List<String> expansionFields, Boolean autosubscribe, Integer updatelimit) {
		// The lists are copied, so a caller still holding a list it passed to the builder cannot
		// change this instance afterwards.
		this.fields = Optional.ofNullable(fields).map(l -> Collections.unmodifiableList(new ArrayList<>(l)));
		this.search = Optional.ofNullable(search);
		this.sortBy = Optional.ofNullable(sortBy);
		this.offset = Optional.ofNullable(offset);
		this.limit = Optional.ofNullable(limit);
		this.expansionLevel = Optional.ofNullable(expansionLevel);
		this.expansionFields = Optional.ofNullable(expansionFields).map(l -> Collections.unmodifiableList(new ArrayList<>(l)));
		this.autosubscribe = Optional.ofNullable(autosubscribe);
		this.updatelimit = Optional.ofNullable(updatelimit);
	}

	/**
	 * This instance is equal to all {@link ViwiParams} instances that have equal attribute values.
	 *
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(Object another) {
		if (this == another)
			return true;
		// Equality is by value against any ViwiParams implementation, so a hand-written
		// implementation with the same Optionals compares equal to this one.
		return another instanceof ViwiParams && equalTo((ViwiParams) another);
	}

	private boolean equalTo(ViwiParams another) {
		// Compares the Optional wrappers themselves; two empty Optionals are equal, and an empty
		// one never equals a present one.
		return Objects.equals(fields, another.getFields()) && Objects.equals(search, another.getSearch())
				&& Objects.equals(sortBy, another.getSortBy()) && Objects.equals(offset, another.getOffset())
				&& Objects.equals(limit, another.getLimit())
				&& Objects.equals(expansionLevel, another.getExpansionLevel())
				&& Objects.equals(expansionFields, another.getExpansionFields())
				&& Objects.equals(autosubscribe, another.getAutosubscribe())
				&& Objects.equals(updatelimit, another.getUpdatelimit());
	}

	/**
	 * Computes a hash code from attributes: {@code fields}, {@code search}, {@code sortBy}, {@code offset}, {@code limit}, {@code expansionLevel}, {@code expansionFields}, {@code autosubscribe}, {@code updatelimit}.
	 *
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// Hashes the Optional wrappers in the same order that equalTo compares them, which keeps
		// hashCode consistent with equals.
		return Objects.hash(getFields(), getSearch(), getSortBy(), getOffset(), getLimit(), getExpansionLevel(),
				getExpansionFields(), getAutosubscribe(), getUpdatelimit());
	}

	/**
	 * Prints the immutable value {@code ViwiParams} with attribute values.
	 *
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		// Optionals print through their own toString, so an absent value shows as Optional.empty
		// and a present one as Optional[value].
		StringBuilder builder = new StringBuilder("ViwiParams[");
		builder.append("fields=").append(fields).append(",");
		builder.append("search=").append(search).append(",");
		builder.append("sortBy=").append(sortBy).append(",");
		builder.append("offset=").append(offset).append(",");
		builder.append("limit=").append(limit).append(",");
		builder.append("expansionLevel=").append(expansionLevel).append(",");
		builder.append("expansionFields=").append(expansionFields).append(",");
		builder.append("autosubscribe=").append(autosubscribe).append(",");
		builder.append("updatelimit=").append(updatelimit);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Creates an immutable copy of a {@link ViwiParams} value. Uses accessors to get values to initialize the new immutable instance. If an instance is already immutable, it is returned as is.
	 *
	 * @param instance
	 *            The instance to copy
	 * @return A copied immutable ViwiParams instance
	 */
	public static ImmutableViwiParams copyOf(ViwiParams instance) {
		// An instance that is already immutable is returned unchanged instead of being copied, so
		// the result may be identical to the argument.
		if (instance instanceof ImmutableViwiParams) {
			return (ImmutableViwiParams) instance;
		}
		// Any other ViwiParams goes through the builder, so its accessors must not return a null
		// Optional, or from() will throw.
		return ImmutableViwiParams.builder().from(instance).build();
	}

	@Override
	public Optional<List<String>> getFields() {
		return fields;
	}

	@Override
	public Optional<FwObject> getSearch() {
		return search;
	}

	@Override
	public Optional<String> getSortBy() {
		return sortBy;
	}

	@Override
	public Optional<Offset> getOffset() {
		return offset;
	}

	@Override
	public Optional<Integer> getLimit() {
		return limit;
	}

	@Override
	public Optional<Integer> getExpansionLevel() {
		return expansionLevel;
	}

	@Override
	public Optional<List<String>> getExpansionFields() {
		return expansionFields;
	}

	@Override
	public Optional<Boolean> getAutosubscribe() {
		return autosubscribe;
	}

	@Override
	public Optional<Integer> getUpdatelimit() {
		return updatelimit;
	}

	/**
	 * Creates a builder for {@link ImmutableViwiParams ImmutableViwiParams}.
	 *
	 * @return A new ImmutableViwiParams builder
	 */
	public static ImmutableViwiParams.Builder builder() {
		return new ImmutableViwiParams.Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableViwiParams ImmutableViwiParams}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
	 * <p>
	 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
	 */
	public static final class Builder {
		private List<String> fields;
		private FwObject search;
		private String sortBy;
		private Offset offset;
		private Integer limit;
		private Integer expansionLevel;
		private List<String> expansionFields;
		private Boolean autosubscribe;
		private Integer updatelimit;

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code ViwiParams} instance.
		 * 
		 * @param instance
		 *            The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder from(ViwiParams instance) {
			// Only present values are copied, so an empty attribute in the source leaves any value
			// already set on this builder untouched.
			Objects.requireNonNull(instance, "instance must not be null");
			instance.getFields().ifPresent(this::fields);
			instance.getSearch().ifPresent(this::search);
			instance.getSortBy().ifPresent(this::sortBy);
			instance.getOffset().ifPresent(this::offset);
			instance.getLimit().ifPresent(this::limit);
			instance.getExpansionLevel().ifPresent(this::expansionLevel);
			instance.getExpansionFields().ifPresent(this::expansionFields);
			instance.getAutosubscribe().ifPresent(this::autosubscribe);
			instance.getUpdatelimit().ifPresent(this::updatelimit);
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getFields() fields} attribute.
		 * 
		 * @param fields
		 *            The value for fields
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder fields(List<String> fields) {
			// A plain-value setter rejects null with a NullPointerException; to clear an
			// attribute, pass Optional.empty() to the Optional overload.
			this.fields = Objects.requireNonNull(fields, "fields must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getFields() fields} to fields.
		 * 
		 * @param fields
		 *            The value for fields
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder fields(Optional<List<String>> fields) {
			// Calling this with Optional.empty() clears any earlier value; calling it with a null
			// Optional throws a NullPointerException from isPresent.
			if (fields.isPresent()) {
				this.fields(fields.get());
			} else {
				this.fields = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getSearch() search} attribute.
		 * 
		 * @param search
		 *            The value for search
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder search(FwObject search) {
			this.search = Objects.requireNonNull(search, "search must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getSearch() search} to search.
		 * 
		 * @param search
		 *            The value for search
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder search(Optional<FwObject> search) {
			if (search.isPresent()) {
				this.search(search.get());
			} else {
				this.search = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getSortBy() sortBy} attribute.
		 * 
		 * @param sortBy
		 *            The value for sortBy
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder sortBy(String sortBy) {
			this.sortBy = Objects.requireNonNull(sortBy, "sortBy must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getSortBy() sortBy} to sortBy.
		 * 
		 * @param sortBy
		 *            The value for sortBy
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder sortBy(Optional<String> sortBy) {
			if (sortBy.isPresent()) {
				this.sortBy(sortBy.get());
			} else {
				this.sortBy = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getOffset() offset} attribute.
		 * 
		 * @param offset
		 *            The value for offset
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder offset(Offset offset) {
			this.offset = Objects.requireNonNull(offset, "offset must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getOffset() offset} to offset.
		 * 
		 * @param offset
		 *            The value for offset
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder offset(Optional<Offset> offset) {
			if (offset.isPresent()) {
				this.offset(offset.get());
			} else {
				this.offset = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getLimit() limit} attribute.
		 * 
		 * @param limit
		 *            The value for limit
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder limit(Integer limit) {
			this.limit = Objects.requireNonNull(limit, "limit must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getLimit() limit} to limit.
		 * 
		 * @param limit
		 *            The value for limit
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder limit(Optional<Integer> limit) {
			if (limit.isPresent()) {
				this.limit(limit.get());
			} else {
				this.limit = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getExpansionLevel() expansionLevel} attribute.
		 * 
		 * @param expansionLevel
		 *            The value for expansionLevel
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder expansionLevel(Integer expansionLevel) {
			this.expansionLevel = Objects.requireNonNull(expansionLevel, "expansionLevel must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getExpansionLevel() expansionLevel} to expansionLevel.
		 * 
		 * @param expansionLevel
		 *            The value for expansionLevel
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder expansionLevel(Optional<Integer> expansionLevel) {
			if (expansionLevel.isPresent()) {
				this.expansionLevel(expansionLevel.get());
			} else {
				this.expansionLevel = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getExpansionFields() expansionFields} attribute.
		 * 
		 * @param expansionFields
		 *            The value for expansionFields
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder expansionFields(List<String> expansionFields) {
			this.expansionFields = Objects.requireNonNull(expansionFields, "expansionFields must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getExpansionFields() expansionFields} to expansionFields.
		 * 
		 * @param expansionFields
		 *            The value for expansionFields
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder expansionFields(Optional<List<String>> expansionFields) {
			if (expansionFields.isPresent()) {
				this.expansionFields(expansionFields.get());
			} else {
				this.expansionFields = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getAutosubscribe() autosubscribe} attribute.
		 * 
		 * @param autosubscribe
		 *            The value for autosubscribe
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder autosubscribe(Boolean autosubscribe) {
			this.autosubscribe = Objects.requireNonNull(autosubscribe, "autosubscribe must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getAutosubscribe() autosubscribe} to autosubscribe.
		 * 
		 * @param autosubscribe
		 *            The value for autosubscribe
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder autosubscribe(Optional<Boolean> autosubscribe) {
			if (autosubscribe.isPresent()) {
				this.autosubscribe(autosubscribe.get());
			} else {
				this.autosubscribe = null;
			}
			return this;
		}

		/**
		 * Initializes the value for the {@link ViwiParams#getUpdatelimit() updatelimit} attribute.
		 * 
		 * @param updatelimit
		 *            The value for updatelimit
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder updatelimit(Integer updatelimit) {
			this.updatelimit = Objects.requireNonNull(updatelimit, "updatelimit must not be null");
			return this;
		}

		/**
		 * Initializes the optional value {@link ViwiParams#getUpdatelimit() updatelimit} to updatelimit.
		 * 
		 * @param updatelimit
		 *            The value for updatelimit
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder updatelimit(Optional<Integer> updatelimit) {
			if (updatelimit.isPresent()) {
				this.updatelimit(updatelimit.get());
			} else {
				this.updatelimit = null;
			}
			return this;
		}

		/**
		 * Builds a new {@link ImmutableViwiParams ImmutableViwiParams}.
		 *
		 * @return An immutable instance of ViwiParams
		 */
		public ImmutableViwiParams build() {
			// build() can be called repeatedly, and each call gives an independent instance
			// holding the builder's current values.
			return new ImmutableViwiParams(fields, search, sortBy, offset, limit, expansionLevel, expansionFields,
					autosubscribe, updatelimit);
		}
	}
}
