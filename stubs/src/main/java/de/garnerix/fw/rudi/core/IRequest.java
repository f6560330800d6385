package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The body type is generic so the same request shape carries a deserializer on the receiving side
 * and serializable content on the sending side.
 */
public interface IRequest<TBody>
{
    @NonNull
    String getCommand();

    @NonNull
    IPath getPath();

    /**
     * The body is optional, so an empty Optional means a request without a body, never null.
     */
    @NonNull
    Optional<TBody> getBody();

    @NonNull
    Optional<FwElement> getHeader(@NonNull String key);

    @NonNull
    Set<Map.Entry<String, FwElement>> getHeaders();
}
