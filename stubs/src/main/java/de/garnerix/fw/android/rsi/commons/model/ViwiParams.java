package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Container for optional request parameters.
 *
 */
public class ViwiParams {
    private final Integer expansionLevel;
    private final List<String> expansionFields;
    private final String sortBy;
    private final List<String> fields;
    private final Bundle search;
    private final Integer offset;
    private final UUID offsetId;
    private final Integer limit;
    private final Boolean autosubscribe;
    private final Integer updatelimit;

    /**
     * Instantiates empty ViwiParams.
     */
    public ViwiParams() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Instantiates ViwiParams with the given values.
     *
     * @param expansionLevel The expansion level
     * @param expansionFields The fields to be expanded
     * @param sortBy The sortBy
     * @param fields The fields
     * @param search The search parameters
     * @param offset The offset
     * @param offsetId The offset ID
     * @param limit The limit
     * @param autosubscribe The autosubscribe flag
     * @param updatelimit The update limit
     */
    public ViwiParams(@Nullable Integer expansionLevel, @Nullable List<String> expansionFields, @Nullable String sortBy,
            @Nullable List<String> fields, @Nullable Bundle search, @Nullable Integer offset, @Nullable UUID offsetId,
            @Nullable Integer limit, @Nullable Boolean autosubscribe, @Nullable Integer updatelimit) {
        this.expansionLevel = expansionLevel;
        this.expansionFields = expansionFields;
        this.sortBy = sortBy;
        this.fields = fields;
        this.search = search;
        this.offset = offset;
        this.offsetId = offsetId;
        this.limit = limit;
        this.autosubscribe = autosubscribe;
        this.updatelimit = updatelimit;
    }

    /**
     * Create ViwiParams from optionals.
     *
     * @param expansionLevel The expansion level
     * @param expansionFields The fields to be expanded
     * @param sortBy The sortBy
     * @param fields The fields
     * @param search The search parameters
     * @param offset The offset
     * @param offsetId The offset ID
     * @param limit The limit
     * @param autosubscribe The autosubscribe flag
     * @param updatelimit The update limit
     * @return viwi params
     */
    @NonNull
    public static ViwiParams createFromOptionals(@NonNull Optional<Integer> expansionLevel,
                                                 @NonNull Optional<List<String>> expansionFields,
                                                 @NonNull Optional<String> sortBy,
                                                 @NonNull Optional<List<String>> fields,
                                                 @NonNull Optional<Bundle> search,
                                                 @NonNull Optional<Integer> offset,
                                                 @NonNull Optional<UUID> offsetId,
                                                 @NonNull Optional<Integer> limit,
                                                 @NonNull Optional<Boolean> autosubscribe,
                                                 @NonNull Optional<Integer> updatelimit) {
        return new ViwiParams(expansionLevel.orElse(null), expansionFields.orElse(null), sortBy.orElse(null),
                fields.orElse(null), search.orElse(null), offset.orElse(null), offsetId.orElse(null), limit.orElse(null),
                autosubscribe.orElse(null), updatelimit.orElse(null));
    }

    /**
     * @return The expansion level, might be empty.
     */
    @NonNull
    public Optional<Integer> getExpansionLevel() {
        return Optional.ofNullable(expansionLevel);
    }

    /**
     * @return The expansion fields, might be empty.
     */
    @NonNull
    public Optional<List<String>> getExpansionFields() {
        return Optional.ofNullable(expansionFields);
    }

    /**
     * @return The sortBy, might be empty.
     */
    @NonNull
    public Optional<String> getSortBy() {
        return Optional.ofNullable(sortBy);
    }

    /**
     * @return The fields, might be empty.
     */
    @NonNull
    public Optional<List<String>> getFields() {
        return Optional.ofNullable(fields);
    }

    /**
     * @return The search parameters, might be empty.
     */
    @NonNull
    public Optional<Bundle> getSearch() {
        return Optional.ofNullable(search);
    }

    /**
     * @return The offset, might be empty.
     */
    @NonNull
    public Optional<Integer> getOffset() {
        return Optional.ofNullable(offset);
    }

    /**
     * @return The offset ID, might be empty.
     */
    @NonNull
    public Optional<UUID> getOffsetId() {
        return Optional.ofNullable(offsetId);
    }

    /**
     * @return The limit, might be empty.
     */
    @NonNull
    public Optional<Integer> getLimit() {
        return Optional.ofNullable(limit);
    }

    /**
     * @return the value of autosubscribe, might be empty.
     */
    @NonNull
    public Optional<Boolean> isAutosubscribe() {
        return Optional.ofNullable(autosubscribe);
    }

    /**
     * @return value of updatelimit, might be empty.
     */
    @NonNull
    public Optional<Integer> getUpdatelimit() {
        return Optional.ofNullable(updatelimit);
    }

    /**
     * Parameter sets are equal with equal values; the search Bundles are compared by content.
     */
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ViwiParams)) {
            return false;
        }
        final ViwiParams other = (ViwiParams) o;
        return Objects.equals(expansionLevel, other.expansionLevel) && Objects.equals(expansionFields, other.expansionFields)
                && Objects.equals(sortBy, other.sortBy) && Objects.equals(fields, other.fields)
                && BundleUtil.equals(search, other.search) && Objects.equals(offset, other.offset)
                && Objects.equals(offsetId, other.offsetId) && Objects.equals(limit, other.limit)
                && Objects.equals(autosubscribe, other.autosubscribe) && Objects.equals(updatelimit, other.updatelimit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expansionLevel, expansionFields, sortBy, fields, offset, offsetId, limit, autosubscribe, updatelimit);
    }

    @Override
    public String toString() {
        return "ViwiParams{expansionLevel=" + expansionLevel + ", expansionFields=" + expansionFields + ", sortBy=" + sortBy
                + ", fields=" + fields + ", search=" + BundleUtil.toString(search) + ", offset=" + offset + ", offsetId="
                + offsetId + ", limit=" + limit + ", autosubscribe=" + autosubscribe + ", updatelimit=" + updatelimit + "}";
    }
}
