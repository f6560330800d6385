package de.garnerix.fw.util.commons.tracing.stapi.attributes;

import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.List;
import java.util.Optional;

public class MessageAttributes
{

    /**
     * Three constructors: object nodes with varargs tags, object nodes with a tag list, or tags
     * only.
     */
    public MessageAttributes   ( FwObject objectNodes,  ILogTag <?> ...tags){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
          }
    public MessageAttributes   ( FwObject objectNodes ,  List < ILogTag <?>> tags){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
             }
    public MessageAttributes   ( ILogTag <?> ...tags){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
              }

   public List<ILogTag <?>> getTags(){
            throw new RuntimeException( "Stub lib does not contain implementation!" );
        }
   /**
    * Looks up a tag by its Id. The Optional lets callers test for an absent tag without null
    * checks.
    */
   public Optional<ILogTag <?>> getTag( ILogTag. Id id){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
          }
   public FwObject getObjectNodes(){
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

}
