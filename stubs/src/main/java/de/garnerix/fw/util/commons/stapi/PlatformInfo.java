package de.garnerix.fw.util.commons.stapi;

/**
 * This class defines the platform build-time settings
 * and definitions.
 */
public final class PlatformInfo {

   // Currently supported platform API versions
   public static final int API_V1 = 0x01;
   public static final int API_V2 = 0x02;
   public static final int API_V3 = 0x03;
   public static final int API_V4 = 0x04;

   /**
    * The currently set platform version.
    */
   public final static int API_VERSION;

   static {
      // API_VERSION is set once here and cannot change afterwards: the newest version above.
      API_VERSION = API_V4;
   }

   /**
    * Private so no instance can be made. If reflection reaches it anyway, it throws a
    * RuntimeException.
    */
   private PlatformInfo() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

}
