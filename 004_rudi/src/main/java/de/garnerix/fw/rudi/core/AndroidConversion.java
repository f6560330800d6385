package de.garnerix.fw.rudi.core;

import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.Response;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

/**
 * Conversion between Android RSI and RUDI request/response models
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
     * Every mapping method here throws before returning, so the null return is never reached and
     * callers must link against the real library.
     */
    @NonNull
    public static IRequest<IPullDeserializer> mapRequest(@NonNull Request rsiRequest)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    @NonNull
    public static Response mapResponse(@NonNull IResponse<ISerializable> response)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    /**
     * Overloads differ only by parameter type, so the direction of mapping is chosen by whether an
     * RSI or a RUDI object is passed.
     */
    @NonNull
    public static Request mapRequest(@NonNull IRequest<ISerializable> request)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }

    @NonNull
    public static IResponse<IPullDeserializer> mapResponse(@NonNull Response rsiResponse)
    {
        if (System.currentTimeMillis() > 0L)
        {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }
}
