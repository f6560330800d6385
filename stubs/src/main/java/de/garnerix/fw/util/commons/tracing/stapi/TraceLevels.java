package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Declaration order defines ordinal() and the default compareTo. Reordering these constants
 * changes both.
 */
public enum TraceLevels {
TRACE,
DEBUG,
INFO,
WARN,
ERROR,
FATAL,
OFF,
NONE,
DISABLED;
    public short getValue (){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
    @NonNull
    public static TraceLevels fromShort( short value){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }

}
