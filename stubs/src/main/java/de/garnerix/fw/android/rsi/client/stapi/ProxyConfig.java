package de.garnerix.fw.android.rsi.client.stapi;

import java.util.Objects;
import java.util.Optional;

/**
 * Configure the proxy to specific needs: retryForAll retries any call that fails once the proxy is
 * connected again, completeOnError completes a failing call instead of failing it,
 * emitEmptyListPage answers a list call of a proxy without service with an empty page, and a
 * timeout fails a call that gives nothing within that many milliseconds. The default sets none.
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

    public ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage) {
        this(retryForAll, completeOnError, emitEmptyListPage, Optional.empty());
    }

    public ProxyConfig() {
        this(false, false, false);
    }

    /**
     * The timeout is given in milliseconds.
     */
    public ProxyConfig(int timeoutMs) {
        this(false, false, false, Optional.of(timeoutMs));
    }

    public ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage, int timeoutMs) {
        this(retryForAll, completeOnError, emitEmptyListPage, Optional.of(timeoutMs));
    }

    /**
     * Private constructor that the public ones delegate to, with the timeout wrapped
     * in an Optional.
     */
    private ProxyConfig(boolean retryForAll, boolean completeOnError, boolean emitEmptyListPage, Optional<Integer> timeoutMs) {
        this.retryForAll = retryForAll;
        this.completeOnError = completeOnError;
        this.emitEmptyListPage = emitEmptyListPage;
        this.timeout = timeoutMs;
    }

    /**
     * Equality and hashing are overridden together, so configs can be compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProxyConfig)) {
            return false;
        }
        final ProxyConfig other = (ProxyConfig) obj;
        return retryForAll == other.retryForAll && completeOnError == other.completeOnError
                && emitEmptyListPage == other.emitEmptyListPage && timeout.equals(other.timeout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(retryForAll, completeOnError, emitEmptyListPage, timeout);
    }

    @Override
    public String toString() {
        return "ProxyConfig{retryForAll=" + retryForAll + ", completeOnError=" + completeOnError + ", emitEmptyListPage="
                + emitEmptyListPage + ", timeout=" + timeout + "}";
    }
}
