package de.garnerix.fw.rudi.core.defaults;

/**
 * Command names are plain lowercase strings, compared as given.
 */
public interface Commands
{
    String RETRIEVE = "retrieve";
    String UPDATE = "update";
    String DELETE = "delete";
    String INSERT = "insert";
}
