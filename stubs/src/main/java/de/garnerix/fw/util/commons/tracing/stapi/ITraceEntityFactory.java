package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * A single abstract method, so a lambda taking a channel path can serve as the factory.
 */
@FunctionalInterface
public interface ITraceEntityFactory{
    @NonNull
    ITraceChannel createChannel(@NonNull String channelPath	);
}
