package de.garnerix.fw.rudi.services;

/**
 * Marker interface for RSI Resources
 */
public interface RsiResource
{
}
