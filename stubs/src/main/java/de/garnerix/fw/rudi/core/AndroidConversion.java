package de.garnerix.fw.rudi.core;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.Response;
import de.garnerix.fw.rudi.core.impl.Requests;
import de.garnerix.fw.rudi.core.impl.Responses;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.structser.android.SerializerUtil;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Conversion between Android RSI and RUDI request/response models: the command (Request.Command and
 * the lower-case names in Commands), the path (Uri and IPath), the headers (Bundle and generic
 * elements), the body (serializable, generic data, Bundle, deserializer) and the status code.
 */
public class AndroidConversion
{
    private AndroidConversion()
    {
        // The clock check is always true at run time, so this constructor always throws; the
        // condition only keeps the compiler from treating the following code as unreachable.
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    /**
     * A Bundle payload is read through {@link GenericDeserializer}; a body that is not a generic
     * object travels in a Bundle under {@link SerializerUtil#PRIMITIVE_KEY}.
     */
    @NonNull
    public static IRequest<IPullDeserializer> mapRequest(@NonNull Request rsiRequest)
    {
        final Requests.Builder<IPullDeserializer> builder = new Requests.Builder<>(
                rsiRequest.getCommand().name().toLowerCase(Locale.ROOT), Paths.from(rsiRequest.getPath().getPath()));
        toGeneric(rsiRequest.getPayload()).ifPresent(body -> builder.setBody(new GenericDeserializer(body)));
        toGeneric(rsiRequest.getHeaders()).ifPresent(headers -> builder.addHeaders(headers.asObject()));
        return builder.build();
    }

    @NonNull
    public static Response mapResponse(@NonNull IResponse<ISerializable> response)
    {
        return new Response(response.getStatusCode(), toBundle(response.getHeaders()), toBundle(response.getBody()));
    }

    /**
     * Overloads differ only by parameter type, so the direction of mapping is chosen by whether an
     * RSI or a RUDI object is passed.
     */
    @NonNull
    public static Request mapRequest(@NonNull IRequest<ISerializable> request)
    {
        return new Request(Request.Command.fromString(request.getCommand()), Uri.parse(request.getPath().toString()),
                toBundle(request.getBody()), toBundle(request.getHeaders()));
    }

    @NonNull
    public static IResponse<IPullDeserializer> mapResponse(@NonNull Response rsiResponse)
    {
        final Responses.Builder<IPullDeserializer> builder = new Responses.Builder<>(rsiResponse.getStatusCode());
        toGeneric(rsiResponse.getPayload()).ifPresent(body -> builder.setBody(new GenericDeserializer(body)));
        toGeneric(rsiResponse.getHeaders()).ifPresent(headers -> builder.addHeaders(headers.asObject()));
        return builder.build();
    }

    private static Optional<FwElement> toGeneric(final Bundle bundle)
    {
        return Optional.ofNullable(bundle).map(SerializerUtil::toGeneric);
    }

    private static Bundle toBundle(final Optional<ISerializable> body)
    {
        return body.map(serializable ->
        {
            final GenericSerializer serializer = new GenericSerializer();
            serializable.accept(serializer);
            final FwElement value = serializer.getResult();
            return SerializerUtil.toBundle(value != null && value.isObject() ? value.asObject()
                    : new FwObject().add(SerializerUtil.PRIMITIVE_KEY, value));
        }).orElse(null);
    }

    /**
     * No headers give no Bundle.
     */
    private static Bundle toBundle(final Set<Map.Entry<String, FwElement>> headers)
    {
        if (headers.isEmpty())
        {
            return null;
        }
        final FwObject object = new FwObject(headers.size());
        headers.forEach(header -> object.add(header.getKey(), header.getValue()));
        return SerializerUtil.toBundle(object);
    }
}
