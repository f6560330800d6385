package de.garnerix.fw.android.rsi.client.stapi;

import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.Response;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.async.IObservable;

/**
 * Client handle for an RSI service. Requests go out as Request objects and replies come back
 * asynchronously as Response objects.
 */
public interface IRsiService {

    /**
     * May emit more than one Response for a request, because the result is an observable and not a
     * single.
     */
    @NonNull
    IObservable<Response> actionRequest(@NonNull Request request);

    /**
     * Never null, so it can be handed straight to IRsiAdmin.resolveRsiService.
     */
    @NonNull
    ServiceInfo getServiceInfo();
}
