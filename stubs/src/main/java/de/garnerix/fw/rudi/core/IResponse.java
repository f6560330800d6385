package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Mirrors IRequest with a status code in place of command and path.
 */
public interface IResponse<TBody> {

    int getStatusCode();

    /**
     * An absent body is an empty Optional, never null.
     */
    @NonNull
    Optional<TBody> getBody();

    @NonNull
    Optional<FwElement> getHeader(@NonNull String key);

    @NonNull
    Set<Map.Entry<String, FwElement>> getHeaders();
}
