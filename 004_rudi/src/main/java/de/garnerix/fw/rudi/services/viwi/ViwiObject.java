package de.garnerix.fw.rudi.services.viwi;

/**
 * Marker only; it declares no methods, so implementing it adds no obligations.
 */
public interface ViwiObject {
    // marker interface
}
