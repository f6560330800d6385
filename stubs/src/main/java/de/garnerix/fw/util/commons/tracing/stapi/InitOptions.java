package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Holds the process name for TraceClient.init. The name must not be null.
 */
public class InitOptions {
    private final String processName;

    public InitOptions(@NonNull String processName){
        this.processName = processName;
    }
     public boolean equals(Object object) {
         throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      public int hashCode(){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      public String toString(){
         throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      @NonNull
      public String getProcessName(){
         return processName;
      }

}
