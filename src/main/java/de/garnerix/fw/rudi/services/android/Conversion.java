/*
 * Converts between the Android RSI model types, which carry elements as Bundles, and the rudi viwi
 * types, which carry typed XObjects. Element payloads go through a function the caller supplies:
 * Bundle to T on the way in, T to Bundle on the way out. Paging metadata is copied field by field,
 * and the optional next and previous hints are rebuilt as new hint objects. Resource updates are
 * dispatched on their FULL or DELTA type: FULL reuses the list-page conversion, and DELTA maps
 * each element update's payload and maps its type by enum constant name. The class keeps no state
 * and is used only through its static methods.
 */
package de.garnerix.fw.rudi.services.android;

import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ElementUpdate;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.PageInfo;
import de.garnerix.fw.android.rsi.commons.model.RequestHint;
import de.garnerix.fw.android.rsi.commons.model.ResourceDeltaUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.rudi.services.updates.UpdateType;
import de.garnerix.fw.rudi.services.viwi.DeltaResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.FullResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.ResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.ResourceUpdateType;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.structser.android.SerializerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Conversion {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Conversion() {
    }

    /**
     * Seeds the builder with total and totalPages, then sets each optional attribute only when the
     * source has it, so absent fields stay unset rather than being written as null.
     */
    @SuppressWarnings("null")
    public static @NonNull <T extends XObject> ListPageT<T> toListPageT(
            final @NonNull ListPage listPage, final @NonNull Function<Bundle, T> toAbstractionFn) {
        final ImmutableListPage.Builder builder = ImmutableListPage.builder(listPage.getTotal(),
                listPage.getTotalPages());
        // Hints are rebuilt with the same offset and limit, so the result shares no hint objects
        // with the Android page.
        listPage.getNext()
                .ifPresent(requestHint -> builder
                        .next(ImmutableRequestHint.builder(requestHint.getOffset(), requestHint.getLimit()).build()));
        listPage.getPrevious()
                .ifPresent(requestHint -> builder
                        .previous(ImmutableRequestHint.builder(requestHint.getOffset(), requestHint.getLimit()).build()));
        // Offset and offsetId are copied independently, so a page may carry both, one, or neither.
        listPage.getOffset().ifPresent(builder::offset);
        listPage.getOffsetId().ifPresent(builder::offsetId);

        // Converts every Bundle through toAbstractionFn and keeps the source order, so element i
        // of the result comes from Bundle i.
        final List<T> data = listPage.getData().stream().map(toAbstractionFn).collect(Collectors.toList());
        return new ListPageT<>(data, builder.build());
    }

    @SuppressWarnings("null")
    public static @NonNull <T extends XObject> ResourceUpdate<T> toRudiResourceUpdate(
            final @NonNull de.garnerix.fw.android.rsi.commons.model.ResourceUpdate resourceUpdate,
            final @NonNull Function<Bundle, T> toAbstractionFn) {
        // Any type other than FULL or DELTA reaches the default branch and fails with
        // IllegalArgumentException.
        switch (resourceUpdate.getUpdateType()) {
        case FULL:
            return new FullResourceUpdate<>(toListPageT(resourceUpdate.getFullUpdate(), toAbstractionFn));

        case DELTA:
            final ResourceUpdate<T> deltaUpdate;
            final ResourceDeltaUpdate fromUpdate = resourceUpdate.getDeltaUpdate();
            final List<ElementUpdate> androidElementUpdates = resourceUpdate.getDeltaUpdate().getElementUpdates();
            final List<de.garnerix.fw.rudi.services.updates.ResourceUpdate<T>> rudiElementUpdates = new ArrayList<>(
                    androidElementUpdates.size());
            for (final ElementUpdate elementUpdate : androidElementUpdates) {
                final T element = toAbstractionFn.apply(elementUpdate.getElement());
                // Maps the type by constant name, so every Android ElementUpdate type must have a
                // same-named UpdateType constant; otherwise valueOf throws
                // IllegalArgumentException.
                final UpdateType type = UpdateType.valueOf(elementUpdate.getType().name());
                rudiElementUpdates.add(new de.garnerix.fw.rudi.services.updates.ResourceUpdate<T>(type, element));
            }
            // Without paging info, the delta is built with null paging. toAndroidResourceUpdate
            // checks for that null and turns it back into a null PageInfo.
            final Optional<PageInfo> info = fromUpdate.getPaging();
            if (info.isPresent()) {
                // Repeats the optional-field copying of toListPageT, here reading from PageInfo
                // instead of ListPage.
                final ImmutableListPage.Builder builder = ImmutableListPage.builder(info.get().getTotal(),
                        info.get().getTotalPages());
                info.get().getNext().ifPresent(
                        requestHint -> builder.next(ImmutableRequestHint.builder(requestHint.getOffset(), requestHint.getLimit()).build()));
                info.get().getPrevious().ifPresent(
                        requestHint -> builder.previous(ImmutableRequestHint.builder(requestHint.getOffset(), requestHint.getLimit()).build()));
                info.get().getOffset().ifPresent(builder::offset);
                info.get().getOffsetId().ifPresent(builder::offsetId);
                deltaUpdate = new DeltaResourceUpdate<T>(builder.build(), rudiElementUpdates);
            } else {
                deltaUpdate = new DeltaResourceUpdate<T>(null, rudiElementUpdates);
            }

            return deltaUpdate;

        default:
            throw new IllegalArgumentException(
                    "ERROR: Object received for toRudiResourceUpdate conversion does not have either DELTA or FULL as type.");
        }
    }

    @SuppressWarnings("null")
    public static @NonNull <T extends XObject> de.garnerix.fw.android.rsi.commons.model.ResourceUpdate toAndroidResourceUpdate(
            final @NonNull ResourceUpdate<T> resourceUpdate,
            final @NonNull Function<T, Bundle> toGenericFn) {
        // The casts below rely on getType agreeing with the concrete class. A FULL update that is
        // not a FullResourceUpdate, or a DELTA that is not a DeltaResourceUpdate, throws
        // ClassCastException.
        switch (resourceUpdate.getType()) {
        case FULL:
            return new de.garnerix.fw.android.rsi.commons.model.ResourceUpdate(
                    toAndroidListPage(((FullResourceUpdate<T>) resourceUpdate).getFull(), toGenericFn));

        case DELTA:
            final ResourceDeltaUpdate deltaUpdate;
            final DeltaResourceUpdate<T> fromUpdate = (DeltaResourceUpdate<T>) resourceUpdate;
            final List<de.garnerix.fw.rudi.services.updates.ResourceUpdate<T>> rudiElementUpdates = fromUpdate
                    .getElementUpdates();
            final List<ElementUpdate> androidElementUpdates = new ArrayList<>(rudiElementUpdates.size());

            for (final de.garnerix.fw.rudi.services.updates.ResourceUpdate<T> rudiElementUpdate : rudiElementUpdates) {
                final Bundle element = toGenericFn.apply(rudiElementUpdate.getElement());
                // Reverse of the name-based mapping in toRudiResourceUpdate. Each rudi UpdateType
                // name must also exist in ElementUpdate.UpdateType.
                final ElementUpdate.UpdateType type = ElementUpdate.UpdateType
                        .valueOf(rudiElementUpdate.getUpdateType().name());
                androidElementUpdates.add(new ElementUpdate(type, element));
            }
            // Null paging is passed through as a null PageInfo, which mirrors the empty-Optional
            // case when converting in the other direction.
            if (fromUpdate.getPaging() != null) {
                final de.garnerix.fw.rudi.services.viwi.ListPage rudiListPage = fromUpdate.getPaging();

                // Arguments go in the order total, totalPages, offset, offsetId, previous, next,
                // and each hint is rebuilt as a RequestHint.
                final PageInfo pageInfo = PageInfo.createFromOptionals(rudiListPage.getTotal(),
                        rudiListPage.getTotalPages(), rudiListPage.getOffset(), rudiListPage.getOffsetId(),
                        rudiListPage.getPrevious()
                                .map(hint -> new RequestHint(hint.getOffset(), hint.getLimit())),
                        rudiListPage.getNext()
                                .map(hint -> new RequestHint(hint.getOffset(), hint.getLimit())));

                deltaUpdate = new ResourceDeltaUpdate(pageInfo, androidElementUpdates);
            } else {
                deltaUpdate = new ResourceDeltaUpdate(null, androidElementUpdates);
            }

            return new de.garnerix.fw.android.rsi.commons.model.ResourceUpdate(deltaUpdate);

        default:
            throw new IllegalArgumentException(
                    "ERROR: Object received for toAndroidResourceUpdate conversion does not have either DELTA or FULL as type.");
        }
    }

    /**
     * Maps the data in order through toGenericFn and hands the optional metadata to
     * createFromOptionals. Previous comes before next, as in the PageInfo conversion.
     */
    @SuppressWarnings("null")
    public static @NonNull <T extends XObject> ListPage toAndroidListPage(final @NonNull ListPageT<T> listPage,
            final @NonNull Function<T, Bundle> toGenericFn) {
        return ListPage.createFromOptionals(
                listPage.getData().stream().map(toGenericFn::apply).collect(Collectors.toList()),
                listPage.getTotal(), listPage.getTotalPages(), listPage.getOffset(), listPage.getOffsetId(),
                listPage.getPrevious().map(hint -> new RequestHint(hint.getOffset(), hint.getLimit())),
                listPage.getNext().map(hint -> new RequestHint(hint.getOffset(), hint.getLimit())));
    }

    /**
     * Unwraps an empty Optional to null so that the nullable overload handles the no-parameters
     * case.
     */
    @SuppressWarnings("null")
    public static @NonNull ViwiParams toAndroidViwiParams(final @NonNull Optional<de.garnerix.fw.rudi.services.viwi.ViwiParams> params) {
        return toAndroidViwiParams(params.orElse(null));
    }

    @SuppressWarnings("null")
    public static @NonNull ViwiParams toAndroidViwiParams(
            @Nullable de.garnerix.fw.rudi.services.viwi.ViwiParams params) {
        // Without rudi parameters, the result is a ViwiParams built by its no-argument
        // constructor.
        if (params == null)
            return new ViwiParams();

        // The search object is serialised to a Bundle. The single rudi Offset is split into a
        // count argument and an id argument, and each is present only when the Offset and that
        // part exist.
        return ViwiParams.createFromOptionals(params.getExpansionLevel(), params.getExpansionFields(),
                params.getSortBy(), params.getFields(),
                params.getSearch().map(SerializerUtil::toBundle),
                params.getOffset().flatMap(Offset::getCount),
                params.getOffset().flatMap(Offset::getId),
                params.getLimit(), params.getAutosubscribe(), params.getUpdatelimit());
    }

    /**
     * The inverse of toAndroidViwiParams. A null input gives an empty Optional, and otherwise only
     * the attributes present on the Android side are set on the builder.
     */
    public static @NonNull Optional<de.garnerix.fw.rudi.services.viwi.ViwiParams> toRudiViwiParams(
            @Nullable ViwiParams params) {
        if (params == null)
            return Optional.empty();

        final ImmutableViwiParams.Builder builder = ImmutableViwiParams.builder();
        params.isAutosubscribe().ifPresent(builder::autosubscribe);
        params.getExpansionFields().ifPresent(builder::expansionFields);
        params.getExpansionLevel().ifPresent(builder::expansionLevel);
        params.getFields().ifPresent(builder::fields);
        params.getLimit().ifPresent(builder::limit);
        // The integer offset and the UUID offset id both feed the single offset attribute, tagged
        // Offset.Type.Integer or Offset.Type.UUID. The id is applied second, so with both present
        // the builder's offset is called twice.
        params.getOffset().map(v -> ImmutableOffset.builder().value(v).type(Offset.Type.Integer).build())
                .ifPresent(builder::offset);
        params.getOffsetId().map(id -> ImmutableOffset.builder().value(id).type(Offset.Type.UUID).build())
                .ifPresent(builder::offset);
        // The search Bundle is converted to a generic element and passed on as an object.
        params.getSearch().map(SerializerUtil::toGeneric)
                .ifPresent(node -> builder.search(node.asObject()));
        params.getSortBy().ifPresent(builder::sortBy);
        params.getUpdatelimit().ifPresent(builder::updatelimit);

        // Any non-null input yields a present Optional, even one with no attributes set.
        return Optional.of(builder.build());
    }
}
