package de.garnerix.fw.rudi.services.viwi

/**
 * Lifecycle states of a proxy
 */
enum class ProxyState {
    CREATED,
    CONNECTED,
    DISCONNECTED,
    STOPPED
}
