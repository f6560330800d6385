package de.garnerix.fw.util.commons.tracing.stapi.attributes;

public interface ILogTag<T>
{
    /**
     * The identifiers a tag can report. Each tag class returns one of them from getId.
     */
    enum Id
    {
        TIME_STAMP,
        PRIVACY_FLAGS
    }

    Id getId();
    T getValue();
}
