package de.garnerix.fw.android.rsi.client.stapi;

import java.util.Optional;

/**
 * Configure the proxy to specific needs.
 */
public class ProxyConfig {
    /**
     * All four fields are final, so a config cannot change once it has been built.
     */
    public final boolean retryForAll;
    public final boolean completeOnError;
    public final boolean emitEmptyListPage;
    /**
     * Empty when one of the constructors without a timeout is used.
     */
    public final Optional<Integer> timeout;

    /**
     * This constructor and every other one always throws in this build, so no ProxyConfig can be
     * created from it.
     */
    public ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ProxyConfig() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * The timeout is given in milliseconds.
     */
    public ProxyConfig(int timeoutMs) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage, int timeoutMs) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Private constructor that the public ones are meant to delegate to, with the timeout wrapped
     * in an Optional.
     */
    private ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage, Optional<Integer> timeoutMs) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Equality and hashing are overridden together, so configs can be compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
