/*
 * Applies viwi query parameters to typed XObjects by working on their generic FwObject form. Each
 * element is turned into an FwObject with toGeneric, then processed by ViwiResourceOperator for
 * lists or ViwiOperators.transform for single elements, and converted back with fromGeneric. A
 * RefTracker built from the admin is shared by all calls so that references can be resolved. The
 * package-private accessors let ViwiResourceOpsStrategyImpl reuse the same converters and tracker.
 */
package de.garnerix.fw.rudi.services.android;

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin;
import de.garnerix.fw.rudi.services.viwi.IViwiRefTracker;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.rudi.services.viwi.ops.GenericListPage;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiOperators;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiResourceOperator;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import io.reactivex.rxjava3.core.Single;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ViwiOperations<T extends XObject> {

    /**
     * Created once in the constructor and reused by every transform and expansion.
     */
    private final RefTracker refTracker;
    private final Function<T, FwObject> toGeneric;
    private final Function<FwObject, T> fromGeneric;

    public ViwiOperations(final @NonNull IRsiAdmin admin, final @NonNull Function<T, FwObject> toGenericFn,
            final @NonNull Function<FwObject, T> fromGenericFn) {
        // A null admin or a null converter fails here at construction, not on first use.
        refTracker = new RefTracker(Objects.requireNonNull(admin, "RsiAdmin not initialized"));
        toGeneric = Objects.requireNonNull(toGenericFn);
        fromGeneric = Objects.requireNonNull(fromGenericFn);
    }

    @NonNull
    FwObject applyToGeneric(final T element) {
        return toGeneric.apply(element);
    }

    @NonNull
    T applyFromGeneric(final FwObject genericElement) {
        return fromGeneric.apply(genericElement);
    }

    @NonNull
    IViwiRefTracker getRefTracker() {
        return refTracker;
    }

    @SuppressWarnings({
            "null",
            "unchecked"
    })
    public Single<ListPageT<T>> transformList(final @NonNull Collection<? extends T> data,
            final @NonNull Optional<ViwiParams> viwiParams) {
        // Turns the optional rudi ViwiParams into IViwiParams with ViwiParamsUtil and delegates.
        return transformList(data, ViwiParamsUtil.extractParams(viwiParams));
    }

    @SuppressWarnings({
            "null",
            "unchecked"
    })
    public Single<ListPageT<T>> transformList(final @NonNull Collection<? extends T> data,
            final @NonNull IViwiParams rudiParams) {
        // Empty input skips the operator entirely and yields a page with no data and no paging
        // metadata, built by the one-argument ListPageT constructor.
        if (data.isEmpty())
            return Single.just(new ListPageT<>(Collections.<T>emptyList()));

        // The mapping is lazy: elements are converted only when the resource operator consumes the
        // stream.
        final Stream<FwObject> genericData = data.stream().map(toGeneric);
        final ViwiResourceOperator resourceOperator = new ViwiResourceOperator(
                rudiParams, refTracker);

        // Converts the result data back to T in order and passes the operator's list-page metadata
        // through unchanged.
        return resourceOperator.apply(genericData)
                .map(genericListPage -> new ListPageT<>(genericListPage.getData().stream()
                        .map(fromGeneric).collect(Collectors.toList()), genericListPage.getListPage()));
    }

    public Single<T> transformElement(final @NonNull T xObject, final @NonNull Optional<ViwiParams> viwiParams) {
        return transformElement(xObject, ViwiParamsUtil.extractParams(viwiParams));
    }

    /**
     * Single-element counterpart of transformList: convert to generic, transform with the shared
     * tracker, then convert back.
     */
    public Single<T> transformElement(final @NonNull T xObject, final @NonNull IViwiParams rudiParams) {
        return ViwiOperators.transform(toGeneric.apply(xObject), rudiParams, refTracker)
                .map(fromGeneric::apply);
    }

}
