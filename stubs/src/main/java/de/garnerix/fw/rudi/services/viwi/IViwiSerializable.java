package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwObject;

/**
 * Implemented by types that can render themselves as a generic framework object.
 */
public interface IViwiSerializable {
    
    @NonNull FwObject getGeneric();
    
}
