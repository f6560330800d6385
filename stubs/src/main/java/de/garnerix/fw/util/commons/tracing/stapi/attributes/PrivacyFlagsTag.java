package de.garnerix.fw.util.commons.tracing.stapi.attributes;

import java.util.List;

/**
 * A log tag whose value is a list of PrivacyFlag. Pass it in MessageAttributes to mark the privacy
 * of a message.
 */
public class PrivacyFlagsTag implements ILogTag<List<PrivacyFlag >>{
       public PrivacyFlagsTag (PrivacyFlag  ...knownPrivacyFlags){
                 throw new RuntimeException( "Stub lib does not contain implementation!" );
           }
         public  ILogTag.Id getId( ){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
         }
        public  List<PrivacyFlag> getValue( ){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
         }
       /**
        * getRawFlags is the int form that fromRaw accepts.
        */
       public int getRawFlags(){
                    throw new RuntimeException( "Stub lib does not contain implementation!" );
               }
      public String toString(){
           throw new RuntimeException( "Stub lib does not contain implementation!" );
          }
      /**
       * toFlagString is the text form that parseFlagString accepts, built from each flag's
       * character.
       */
      public String toFlagString(){
                throw new RuntimeException( "Stub lib does not contain implementation!" );
            }
     public static PrivacyFlagsTag parseFlagString(String PrivacyFlagString){
               throw new RuntimeException( "Stub lib does not contain implementation!" );
           }
   public static PrivacyFlagsTag fromRaw(int privacyFlag){
                 throw new RuntimeException( "Stub lib does not contain implementation!" );
             }
     public boolean equals(Object object){
           throw new RuntimeException( "Stub lib does not contain implementation!" );
       }
     public int hashCode(){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
     }

}
