/*
 * Implements the resource-ops strategy for typed XObjects on top of one ViwiOperations instance.
 * The list and element transforms delegate directly to it. filter, sorter, expander and
 * filterFields build per-call functions that convert an element to FwObject, apply a ViwiOperators
 * routine, and convert back when they return an element. Of these, only the expander forwards the
 * request context; the overloads without a context pass an empty one.
 */
package de.garnerix.fw.rudi.services.android;

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin;
import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.viwi.IViwiResourceOpsStrategy;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiOperators;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;
import java.util.function.Function;

public class ViwiResourceOpsStrategyImpl<T extends XObject> implements IViwiResourceOpsStrategy<T> {

    /**
     * Holds the converters and the reference tracker shared by every function this strategy
     * returns.
     */
    private final ViwiOperations<T> operationsImpl;

    public ViwiResourceOpsStrategyImpl(final @NonNull IRsiAdmin admin, final @NonNull Function<T, FwObject> toGenericFn,
            final @NonNull Function<FwObject, T> fromGenericFn) {
        operationsImpl = new ViwiOperations<>(admin, toGenericFn, fromGenericFn);
    }

    @SuppressWarnings("null")
    public Single<ListPageT<T>> transformList(final  Collection<? extends T> xData, final Optional<ViwiParams> viwiParams) {
        // Convenience overload that extracts IViwiParams and supplies an empty request context.
        return transformList(xData, ViwiParamsUtil.extractParams(viwiParams), Optional.empty());
    }

    @SuppressWarnings("null")
    @Override
    public Single<ListPageT<T>> transformList(final  Collection<? extends T> xData, final IViwiParams viwiParams,
            final Optional<IRequestContext> _context) {
        return operationsImpl.transformList(xData, viwiParams);
    }

    @SuppressWarnings("null")
    public Single<T> transformElement(final  T xObject, final Optional<ViwiParams> viwiParams) {
        return transformElement(xObject, ViwiParamsUtil.extractParams(viwiParams), Optional.empty());
    }

    @SuppressWarnings("null")
    @Override
    public Single<T> transformElement(final T xObject, final IViwiParams viwiParams,
            final Optional<IRequestContext> _context) {
        return operationsImpl.transformElement(xObject, viwiParams);
    }

    @SuppressWarnings("null")
    @Override
    public Predicate<T> filter(final IViwiParams params) {
        // Every test converts the element to generic form before matching it against the search
        // criteria, so the conversion cost is paid once per tested element.
        return xObject -> ViwiOperators.fulfils(operationsImpl.applyToGeneric(xObject), params.getSearchCriteria());
    }

    @Override
    public Comparator<T> sorter(final IViwiParams viwiParams) {
        // Without sortBy, the comparator treats all elements as equal.
        if (viwiParams.getSortBy() == null) {
            return (element1, element2) -> 0;
        }

        // @formatter:off -- disables the eclipse formatter for this statement block
        final Comparator<T> sortComparator = new Comparator<T>() {
            // The comparator is chosen once, when this object is created. For example, "name,id"
            // contains a comma and gets the chained comparator, while "name" gets the single-field
            // one.
            final private Comparator<FwObject> actualComparator = viwiParams.getSortBy().contains(",")
                    ? new ViwiOperators.ChainedFwObjectComparator(viwiParams.getSortBy())
                    : new ViwiOperators.FwObjectComparator(viwiParams.getSortBy());

            @Override
            public int compare(final T e1, final T e2) {
                // Both elements are converted on every comparison, so one sort converts each
                // element many times.
                final FwObject rsiElement1 = getGeneric(e1);
                final FwObject rsiElement2 = getGeneric(e2);
                return actualComparator.compare(rsiElement1, rsiElement2);
            }

            private FwObject getGeneric(final T element) {
                return operationsImpl.applyToGeneric(element);
            }
        };
        // @formatter:on -- enables the eclipse formatter again

        return sortComparator;
    }

    @SuppressWarnings("null")
    @Override
    public io.reactivex.rxjava3.functions.Function<T, Single<T>> expander(final IViwiParams params) {
        // Delegates with an empty request context.
        return expander(params, Optional.empty());
    }

    @SuppressWarnings("null")
    @Override
    public io.reactivex.rxjava3.functions.Function<T, Single<T>> expander(final IViwiParams params,
            final Optional<IRequestContext> _context) {
        // Expands the generic form to the requested level and fields, resolving references through
        // the shared tracker with the context forwarded, then converts the expanded object back to
        // T.
        return xObject -> ViwiOperators
                .expand(operationsImpl.applyToGeneric(xObject), params.getExpansionLevel(),
                        params.getExpansionFields(), operationsImpl.getRefTracker(), _context)
                .map(operationsImpl::applyFromGeneric);
    }

    @SuppressWarnings("null")
    @Override
    public io.reactivex.rxjava3.functions.Function<T, T> filterFields(final IViwiParams params) {
        return xObject -> {
            // Applies ViwiOperators.filter with the requested fields to the generic form, and
            // fromGeneric rebuilds a T from the result.
            final FwObject filteredData = ViwiOperators.filter(operationsImpl.applyToGeneric(xObject), params.getFields());
            return operationsImpl.applyFromGeneric(filteredData);
        };
    }

}
