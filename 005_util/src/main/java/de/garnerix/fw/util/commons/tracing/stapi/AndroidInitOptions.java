package de.garnerix.fw.util.commons.tracing.stapi;

import android.content.Context;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * The constructor passes a null process name to super, not the processName argument. Both the
 * super constructor and this one throw.
 */
public class AndroidInitOptions extends InitOptions{
    public AndroidInitOptions(@NonNull String processName ,@NonNull Context context) {

        super( (String)null );

        throw new RuntimeException( "Stub lib does not contain implementation!" );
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
