package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;

import java.util.Collection;

/**
 * A ViWi object read and changed by the names of its properties.
 */
public interface ViwiObject {
    boolean has(String name);

    FwElement get(String name);

    void set(String name, FwElement newValue);

    void remove(String name);

    void remove(ObjectKey key);

    void remove(Collection<String> names);
}
