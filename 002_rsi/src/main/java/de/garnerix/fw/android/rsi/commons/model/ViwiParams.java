package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Container for optional request parameters.
 *
 */
public class ViwiParams {

    /**
     * Instantiates empty ViwiParams.
     */
    public ViwiParams() {
        // Every constructor, factory and accessor in this class throws RuntimeException. No
        // ViwiParams exists to carry request parameters, empty or not.
        throw new RuntimeException("Stub lib does not contain implementation!");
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
        // Throws RuntimeException before any of the ten nullable arguments is read. Passing all
        // nulls does not avoid it.
        throw new RuntimeException("Stub lib does not contain implementation!");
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
        // Throws RuntimeException even when every Optional is empty. The argument values never
        // change the outcome.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The expansion level, might be empty.
     */
    @NonNull
    public Optional<Integer> getExpansionLevel() {
        // Each getter throws RuntimeException instead of returning an empty Optional. Callers
        // cannot probe a parameter with isPresent.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The expansion fields, might be empty.
     */
    @NonNull
    public Optional<List<String>> getExpansionFields() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The sortBy, might be empty.
     */
    @NonNull
    public Optional<String> getSortBy() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The fields, might be empty.
     */
    @NonNull
    public Optional<List<String>> getFields() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The search parameters, might be empty.
     */
    @NonNull
    public Optional<Bundle> getSearch() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The offset, might be empty.
     */
    @NonNull
    public Optional<Integer> getOffset() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The offset ID, might be empty.
     */
    @NonNull
    public Optional<UUID> getOffsetId() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The limit, might be empty.
     */
    @NonNull
    public Optional<Integer> getLimit() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return the value of autosubscribe, might be empty.
     */
    @NonNull
    public Optional<Boolean> isAutosubscribe() {
        // Throws RuntimeException like the other getters, although it is named as a boolean query.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return value of updatelimit, might be empty.
     */
    @NonNull
    public Optional<Integer> getUpdatelimit() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * equals, hashCode and toString throw RuntimeException, so two parameter sets cannot be
     * compared or printed.
     */
    @Override
    public boolean equals(final Object o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
