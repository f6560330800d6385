package de.garnerix.fw.util.commons.tracing.stapi.attributes;

import java.util.Map;

/**
 * Privacy flags describe one privacy information that could be used for a certain
 * operation or data pool.<br>
 * Privacy flags are grouped by the owner or target of a privacy flag.
 */
public enum PrivacyFlag
{
    /**
     *  Represents no private data
     */
    NO_PRIVATE_DATA,
    /**
     * Possessor of a privacy flag is known, but has not confirmed the real private category
     * for this target
     */
    OWNER_UNDECIDED,
    /**
     * Possessor of a privacy flag is known, but has not confirmed the real possessor for
     * this category
     */
    CATEGORY_UNDECIDED,
    /**
     * Vehicle's current/last known location or vehicle's future location in the form
     * of position coordinates.
     */
    LOCATION,
    /**
     * ID of the vehicles or vehicle part (ECU, NVS,...)
     */
    UNIQUE_ID,
    /**
     * Content of the communication e.g. email, telephone number, doctor contact, friends subscriber name
     */
    COMM_CONTENT,
    /**
     * All kind of user-specific data e.g. regular destinations, regular routes
     * user preferences, user profiles or sensor data influenced by user specific behavior.
     */
    USER_RELATED,
    /**
     * Default flag for not categorized data.
     */
    NOT_CATEGORIZED,
    /**
     * GNSS data like raw data that could be used to identify the user or vehicle
     */
    GNSS,
    /**
     * The audio and video data from the driver, passenger and outside the vehicle. (acoustic, visual, pictures...)
     */
    AUDIO_VIDEO_PICTURE,
    /**
     * Vehicle identification number, which can be decoded to exact vehicle serial
     */
    VIN;

    /**
     * Returns the enumeration value, which is used to represent this privacy flag
     *
     * @return enumeration value of this privacy flag
     */
    public int getValue()
    {
        // The int value is the key of FLAGS_BY_VALUE. Map it back through that map or through
        // PrivacyFlagsTag.fromRaw.
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }

    /**
     * Returns a human-readable description of this privacy flag.
     *
     * @return machine unreadable but human readable privacy flag description
     */
    public String getDescription()
    {
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }

    /**
     * Returns the associated char of this privacy flag.
     *
     * @return associated character or null, if there is no associated character for this Privacy flag.
     */
    public Character getCharacter()
    {
        // May return null when a flag has no character. Such a flag cannot appear in
        // FLAG_CHAR_TO_FLAG.
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
     /**
      * reverse map to discover Flag from given int value
      */
      public static final Map<Integer , PrivacyFlag> FLAGS_BY_VALUE = null;

//reverse map for PrivacyFlagsTag
    public static final Map<Character , PrivacyFlag> FLAG_CHAR_TO_FLAG = null;
    /**
     * Get the associated kind for this privacy flag.
     *
     * @return kind of privacy flag
     */
     public PrivacyFlagKind getKind(){
           throw new RuntimeException( "Stub lib does not contain implementation!" );
        }

}
