package de.garnerix.fw.rudi.services;

/**
 * Marker interface for RSI Services
 */
public interface RsiService
{
}
