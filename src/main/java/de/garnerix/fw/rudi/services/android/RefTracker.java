/*
 * Resolves a viwi reference URI to the referenced element as a generic FwObject. It splits the URI
 * into service and resource parts, connects to that service through the RSI admin, and retrieves
 * the resource with the given parameters converted to the Android form. ViwiOperations creates it
 * and hands it to the viwi operators as their reference tracker.
 */
package de.garnerix.fw.rudi.services.android;

import android.net.Uri;

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin;
import de.garnerix.fw.android.rsi.commons.Util;
import de.garnerix.fw.android.rsi.commons.ViwiLocator;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.viwi.IViwiRefTracker;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.structser.android.SerializerUtil;

import io.reactivex.rxjava3.core.Single;

import java.net.URI;
import java.util.Optional;

class RefTracker implements IViwiRefTracker {
    /**
     * One admin per tracker; every trackRef call connects through it.
     */
    private final IRsiAdmin admin;

    RefTracker(@NonNull final IRsiAdmin admin) {
        this.admin = admin;
    }

    @SuppressWarnings("null")
    @Override
    public Single<FwObject> trackRef(final URI uri, final IViwiParams params, final Optional<IRequestContext> _context) {
        final ViwiLocator locator = Util.toViwiLocator(Util.toUri(uri));
        final Uri serviceUri = Util.toServiceUri(locator.getService()
                .orElseThrow(() -> RudiExceptions.from(400, "No service path present in given uri")));

        // Connection emissions that are empty are skipped. switchMap drops a running retrieval if
        // a newer connection arrives, and firstOrError delivers the first resolved object, or an
        // error if the stream ends without one.
        return admin.connectViwiService(serviceUri)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .switchMap(viwi -> viwi
                        .retrieveElement(Util.toRelativeUri(locator.getResource()), Conversion.toAndroidViwiParams(ViwiParamsUtil.toSerializable(params)))
                        .map(SerializerUtil::toGeneric)
                        .map(FwElement::asObject))
                .firstOrError();
    }

}
