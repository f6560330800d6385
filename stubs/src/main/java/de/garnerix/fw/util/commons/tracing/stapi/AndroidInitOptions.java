package de.garnerix.fw.util.commons.tracing.stapi;

import android.content.Context;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * The init options of an Android process; its process name goes to InitOptions.
 */
public class AndroidInitOptions extends InitOptions{
    public AndroidInitOptions(@NonNull String processName ,@NonNull Context context) {

        super( processName );
    }
    @Override
    public String toString(){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
    @Override
    public boolean equals(Object object){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
    @Override
    public int hashCode(){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
    @NonNull
    public Context getContext(){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }

}
