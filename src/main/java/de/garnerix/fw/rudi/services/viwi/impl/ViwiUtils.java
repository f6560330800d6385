package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.core.locators.IResourceLocator;
import de.garnerix.fw.rudi.core.locators.Locators;
import de.garnerix.fw.rudi.core.path.IPathPattern;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.stapi.PlatformInfo;
import de.garnerix.fw.rudi.services.util.Observables;
import de.garnerix.fw.rudi.services.viwi.IViwiResourceOpsStrategy;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.ViwiLocators;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility functions for implementing (client or server-side) Viwi-specific operators.
 */
public class ViwiUtils
{
    /** Forbid instantiation. */
    private ViwiUtils()
    {
    }

    //region Location of Resources

    public static List<IPathPattern> getPatterns(IPath viwiPath)
    {

        return Arrays.asList(Paths.getGlobPathPattern(viwiPath.toString()),
                             Paths.getGlobPathPattern(viwiPath.resolve("*").toString()));
    }

    /**
     * From API version 2 the element URI is built by ViwiLocators; before that the id is appended
     * as the leaf of the resource path.
     */
    public static URI createURI(IPath viwiPath, IPath resourcePath, UUID id)
    {
        if (PlatformInfo.API_VERSION >= PlatformInfo.API_V2) return ViwiLocators.createElementUri(viwiPath, resourcePath, id);
        else return Locators.toUri(viwiPath, resourcePath.resolve(id.toString()));
    }

    public static URI createURI(IPath servicePath, String instanceId, IPath viwiPath, UUID id)
    {
        if (PlatformInfo.API_VERSION >= PlatformInfo.API_V2) return ViwiLocators.createElementUri(servicePath, instanceId, viwiPath, id);
        else return Locators.toUri(servicePath.resolve(instanceId), viwiPath.resolve(id.toString()));
    }

    /**
     * Before API version 2 the id is taken from the last path segment, and a leaf that is not a
     * UUID makes UUID.fromString throw.
     */
    public static UUID extractId(URI locator)
    {
        if (PlatformInfo.API_VERSION >= PlatformInfo.API_V2) return ViwiLocators.extractId(locator);
        else return UUID.fromString(Paths.from(locator.getPath()).getLeafName().toString());
    }

    public static boolean isValidUri(URI locator, IPath servicePath, IPath resourcePath, boolean anyIdAllowed)
    {
        if (PlatformInfo.API_VERSION >= PlatformInfo.API_V2) return ViwiLocators.isValidUri(locator, servicePath, resourcePath, anyIdAllowed);
        else
        {
            if (!Locators.isResourceLocator(locator)) return false;

            final IResourceLocator ml = Locators.fromUri(locator);

            // All four checks must hold: a fully qualified locator, both path prefixes matching,
            // and a UUID element id unless any id is allowed.
            return ml.isFullyQualified()
                    && ml.getServicePath().get().startsWith(servicePath)
                    && ml.getResourcePath().startsWith(resourcePath)
                    && (anyIdAllowed || isUUID(ml.getElementId()));
        }
    }

    /**
     * Returns false instead of throwing for any string UUID.fromString rejects.
     */
    private static boolean isUUID(String uuid)
    {
        try
        {
            return UUID.fromString(uuid) != null;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * @param locator URI of resource (used as ID)
     * @return Default initialized xobject
     */
    public static XObject makeXObject(URI locator)
    {
        return makeXObject(locator, "");
    }

    /**
     * @param servicePath Core service path
     * @param viwiPath Viwi resource path
     * @param id Element object id (unique within the viwi resource)
     * @return Default initialized xobject
     */
    public static XObject makeXObject(IPath servicePath, IPath viwiPath, UUID id)
    {
        return makeXObject(servicePath, viwiPath, id, "");
    }

    /**
     * @param servicePath Core service path
     * @param viwiPath Viwi resource path
     * @param id Element object id (unique within the viwi resource)
     * @param name Display name of the xobject
     * @return Default initialized xobject
     */
    public static XObject makeXObject(IPath servicePath, IPath viwiPath, UUID id, String name)
    {
        return makeXObject(createURI(servicePath, viwiPath, id), name);
    }

    /**
     * @param locator URI of resource (used as ID)
     * @param name name of resource
     * @return Default initialized xobject
     */
    public static XObject makeXObject(URI locator, String name)
    {
        return XObject.of(extractId(locator), locator, name);
    }

    //endregion
    //region Helper functions

    /**
     * Convenience function for extracting a particular element from a
     *  map and throwing a 404 RudiException if not found.
     * @param id Resource ID
     * @param <Key> Type of resource ID
     * @param <Value> Type of resource element
     * @return Found value or exception
     */
    public static <Key, Value> Function<Map<Key, Value>, Value> tryFindElement(Key id)
    {
        return map ->
        {
            final Value v = map.get(id);

            if (v == null) throw RudiExceptions.from(404, String.format("Could not find element with id '%s'", id));

            return v;
        };
    }

    /**
     * Convenience function for limiting updates according to Viwi UpdateLimit property
     *  contained within {@code params}.
     * @param params Parameter set (importantly, containing an UpdateLimit)
     * @param <T> Type being emitted by source observable
     * @return Transformer
     */
    public static <T> ObservableTransformer<T, T> limitUpdateRate(ViwiParams params)
    {
        // A missing update limit becomes 0 here and is passed to Observables.limitUpdateRate.
        return Observables.limitUpdateRate(params.getUpdatelimit().orElse(0));
    }

    public static <T> ObservableTransformer<T, T> limitUpdateRate(Optional<ViwiParams> params)
    {
        // With no params the source passes through unchanged, with no rate limiting.
        return params.isPresent() ? limitUpdateRate(params.get()) : source -> source;
    }


    public static <T> ObservableTransformer<T, T> limitUpdateRate(IViwiParams params)
    {
        return Observables.limitUpdateRate(params.getUpdateLimit());
    }



    public static <Key, Impl extends T, T extends XObject> ObservableTransformer<Map<Key, Impl>, T> applyViwiParamsOnElement(Key id, Optional<ViwiParams> params, IViwiResourceOpsStrategy<T> transformer)
    {
        return source -> source.map(tryFindElement(id)).compose(applyViwiParamsOnElement(params, transformer));
    }

    public static <Impl extends T, T extends XObject> ObservableTransformer<Impl, T> applyViwiParamsOnElement(Optional<ViwiParams> params, IViwiResourceOpsStrategy<T> transformer)
    {
        // An empty Optional falls back to the default parameters.
        return applyViwiParamsOnElement(params.isPresent() ? ViwiParamsUtil.extractParams(params) : ViwiParamsUtil.defaultParams(), transformer);
    }

    public static <Impl extends T, T extends XObject> ObservableTransformer<Collection<Impl>, ListPageT<T>> applyViwiParamsOnList(Optional<ViwiParams> params, IViwiResourceOpsStrategy<T> transformer)
    {
        return applyViwiParamsOnList(ViwiParamsUtil.extractParams(params), transformer);
    }

    /**
     * Pairs each upstream item with its arrival index so that results finishing out of order can
     * be detected.
     */
    private static class IndexedElement<T>
    {
        private final long index;
        private final T element;

        private IndexedElement(long i, T e)
        {
            index = i;
            element = e;
        }
    }

    /**
     * Drops any result whose index is not above the highest index emitted so far. Example: if 0,
     * 2, 1 finish in that order, 1 is dropped, so a stale result never replaces a newer one.
     */
    private static <T> ObservableTransformer<IndexedElement<T>, T> ignoreOutOfOrderEmits()
    {
        return new ObservableTransformer<IndexedElement<T>, T>()
        {
            // This state lives in the transformer instance, so one instance must not be composed
            // onto more than one stream.
            private long maxReceived = -1;

            @Override
            public ObservableSource<T> apply(Observable<IndexedElement<T>> upstream)
            {
                return upstream
                        .filter(e -> e.index > maxReceived)
                        .doOnNext(e -> maxReceived = e.index)
                        .map(e -> e.element);
            }
        };
    }

    /**
     * The per-item transforms are async Singles, so flatMapSingle can finish them in any order;
     * the index makes later inputs win.
     */
    public static <Impl extends T, T extends XObject> ObservableTransformer<Impl, T> applyViwiParamsOnElement(IViwiParams params, IViwiResourceOpsStrategy<T> transformer)
    {
        // The counter and the order check are created per subscription, so subscribers to the
        // composed observable do not share them.
        return source -> Observable.defer(() -> {
            final AtomicLong i = new AtomicLong(0);

            return source.map(e -> new IndexedElement<>(i.getAndIncrement(), e))
                         .flatMapSingle(e -> transformer.transformElement(e.element, params).map(e2 -> new IndexedElement<T>(e.index, e2)))
                         .compose(ignoreOutOfOrderEmits())
                         .compose(limitUpdateRate(params))
                         // only emit values which are different from last emit
                         // note that XObject.getExpandedLevel is not part of it
                         .distinctUntilChanged(new XObjectEqualityChecker<T>())
                         ;
        });
    }

    /**
     * This is the list version of the element pipeline; the dedupe is done by the ListPageT
     * checker built with the same params.
     */
    public static <Impl extends T, T extends XObject> ObservableTransformer<Collection<Impl>, ListPageT<T>> applyViwiParamsOnList(IViwiParams params, IViwiResourceOpsStrategy<T> transformer)
    {
        return source -> Observable.defer(() -> {
            final AtomicLong i = new AtomicLong(0);

            return source.map(e -> new IndexedElement<>(i.getAndIncrement(), e))
                         .flatMapSingle(e -> transformer.transformList(e.element, params).map(e2 -> new IndexedElement<ListPageT<T>>(e.index, e2)))
                         .compose(ignoreOutOfOrderEmits())
                         .compose(limitUpdateRate(params))
                         .distinctUntilChanged(new ListPageT.EqualityChecker<>(params));
        });
    }

    /**
     * Checks if two xobjects are equal, ignoring the level by which the element is expanded
     * @param <T> type of element
     */
    public static class XObjectEqualityChecker<T extends XObject> implements BiPredicate<T, T>
    {
        @Override
        public boolean test(T a, T b) throws Exception
        {
            return a.nonExpandedEquals(b);
        }
    }

    //endregion
}
