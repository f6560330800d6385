package de.garnerix.fw.util.commons.tracing.stapi.attributes;

/**
 * A tag whose value is a Long holding milliseconds since 1970-01-01.
 */
public class TimeStampTag implements ILogTag<Long>
{
    /**
     * Creates a time stamp tag with given timestamp (ms sinces 1.1.1970).
     */
    public TimeStampTag   ( final long tsMillisSince1_1_1970){
           throw new RuntimeException( "Stub lib does not contain implementation!" );
       }
    /**
     * Creates a new timestamp tag with the current system time as time stamp value.
     */
    public TimeStampTag (){
               throw new RuntimeException( "Stub lib does not contain implementation!" );
           }
    @Override
    public  ILogTag.Id getId( ) {
               throw new RuntimeException( "Stub lib does not contain implementation!" );
           }
    @Override
  public Long getValue( ){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
          }
    public String toString(){
              throw new RuntimeException( "Stub lib does not contain implementation!" );
          }
     public boolean equals(Object object){
            throw new RuntimeException( "Stub lib does not contain implementation!" );
        }
     public int hashCode(){
         throw new RuntimeException( "Stub lib does not contain implementation!" );
     }
}
