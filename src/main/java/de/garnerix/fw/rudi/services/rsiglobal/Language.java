/*
 * Maps language names to the short lower-case codes used as their string form, such as "de" or the
 * regional form "de-at", and converts between the two. Each constant keeps its code in a final
 * field set by the private constructor. Both toString methods return that code. fromString hands
 * the string and the full constant list to EnumUtil for the reverse lookup. The enum holds no
 * other state.
 */
package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

public enum Language {

    /**
     * Each code is either a bare language ("af") or a language plus a hyphenated region ("ar-ae");
     * toString emits and fromString reads this code, not the constant name.
     */
    AFRIKAANS("af"),
    ARABIC("ar"),
    ARABIC_UAE("ar-ae"),
    ARABIC_BAHRAIN("ar-bh"),
    ARABIC_ALGERIA("ar-dz"),
    ARABIC_EGYPT("ar-eg"),
    ARABIC_IRAQ("ar-iq"),
    ARABIC_JORDAN("ar-jo"),
    ARABIC_KUWAIT("ar-kw"),
    ARABIC_LEBANON("ar-lb"),
    ARABIC_LIBYA("ar-ly"),
    ARABIC_MOROCCO("ar-ma"),
    ARABIC_OMAN("ar-om"),
    ARABIC_QATAR("ar-qa"),
    ARABIC_SAUDI_ARABIA("ar-sa"),
    ARABIC_SYRIA("ar-sy"),
    ARABIC_TUNISIA("ar-tn"),
    ARABIC_YEMEN("ar-ye"),
    AZERBAIJANIAN("az"),
    BELARUSIAN("be"),
    BULGARIAN("bg"),
    BENGALI("bn"),
    BOSNIAN("bs"),
    CATALAN("ca"),
    CZECH("cs"),
    DANISH("da"),
    GERMAN("de"),
    GERMAN_AUSTRIA("de-at"),
    GERMAN_SWITZERLAND("de-ch"),
    GERMAN_LIECHTENSTEIN("de-li"),
    GERMAN_LUXEMBOURG("de-lu"),
    GREEK("el"),
    ENGLISH_CARIBBEAN("en"),
    ENGLISH_AUSTRALIA("en-au"),
    ENGLISH_BELIZE("en-bz"),
    ENGLISH_CANADA("en-ca"),
    ENGLISH_CHINESE("en-cn"),
    ENGLISH_UNITED_KINGDOM("en-gb"),
    ENGLISH_IRELAND("en-ie"),
    ENGLISH_JAPANESE("en-ja"),
    ENGLISH_JAMAICA("en-jm"),
    ENGLISH_KOREAN("en-ko"),
    ENGLISH_NEW_ZEALAND("en-nz"),
    ENGLISH_TRINIDAD("en-tt"),
    ENGLISH_TAIWANESE("en-tw"),
    ENGLISH_UNITED_STATES("en-us"),
    ENGLISH_SOUTH_AFRICA("en-za"),
    SPANISH("es"),
    SPANISH_ARGENTINIA("es-ar"),
    SPANISH_BOLIVIA("es-bo"),
    SPANISH_CHILE("es-cl"),
    SPANISH_COLOMBIA("es-co"),
    SPANISH_COSTA_RICA("es-cr"),
    SPANISH_DOMINICAN_REPUBLIC("es-do"),
    SPANISH_ECUADOR("es-ec"),
    SPANISH_GUATEMALA("es-gt"),
    SPANISH_HONDURAS("es-hn"),
    SPANISH_MEXICO("es-mx"),
    SPANISH_NICARAGUA("es-ni"),
    SPANISH_PANAMA("es-pa"),
    SPANISH_PERU("es-pe"),
    SPANISH_PUERTO_RICO("es-pr"),
    SPANISH_PARAGUAY("es-py"),
    SPANISH_EL_SALVADOR("es-sv"),
    SPANISH_URUGUAY("es-uy"),
    SPANISH_VENEZUELA("es-ve"),
    ESTONIAN("et"),
    BASQUE("eu"),
    FARSI("fa"),
    FINNISH("fi"),
    FAEROESE("fo"),
    FRENCH("fr"),
    FRENCH__BELGIUM("fr-be"),
    FRENCH_CANADA("fr-ca"),
    FRENCH_SWITZERLAND("fr-ch"),
    FRENCH_LUXEMBOURG("fr-lu"),
    IRISH("ga"),
    GAELIC_SCOTLAND("gd"),
    GALICIAN("gl"),
    HEBREW("he"),
    HINDI("hi"),
    CROATIAN("hr"),
    HUNGARIAN("hu"),
    ARMENIAN("hy"),
    INDONESIAN("id"),
    ICELANDIC("is"),
    ITALIAN("it"),
    ITALIAN_SWITZERLAND("it-ch"),
    JAPANESE("ja"),
    YIDDISH("ji"),
    GEORGIAN("ka"),
    KOREAN("ko"),
    LUXEMBOURGISH("lb"),
    LITHUANIAN("lt"),
    LATVIAN("lv"),
    MACEDONIAN_FYROM("mk"),
    MONGOLIAN("mn"),
    MALAYSIAN("ms"),
    MALTESE("mt"),
    DUTCH("nl"),
    DUTCH_BELGIUM("nl-be"),
    NORWEGIAN("no"),
    POLISH("pl"),
    PORTUGUESE_PORTUGAL("pt"),
    PORTUGUESE_BRAZIL("pt-br"),
    PORTUGUESE_US("pt-us"),
    RHAETO_ROMANIC("rm"),
    ROMANIAN("ro"),
    ROMANIAN_REPUBLIC_OF_MOLDOVA("ro-mo"),
    RUSSIAN("ru"),
    RUSSIAN_REPUBLIC_OF_MOLDOVA("ru-mo"),
    SORBIAN("sb"),
    SLOVAK("sk"),
    SLOVENIAN("sl"),
    ALBANIAN("sq"),
    SERBIAN_CYRILLIC("sr"),
    SERBIAN_LATIN("sr"),
    SWEDISH("sv"),
    SWEDISH_FINLAND("sv-fi"),
    SUTU("sx"),
    SAMI_LAPPISH("sz"),
    THAI("th"),
    TSWANA("tn"),
    TURKISH("tr"),
    TSONGA("ts"),
    UKRAINIAN("uk"),
    URDU("ur"),
    UZBEK("uz"),
    VENDA("ve"),
    VIETNAMESE("vi"),
    XHOSA("xh"),
    CHINESE_PRC("zh-cn"),
    CHINESE_HONG_KONG_SAR("zh-hk"),
    CHINESE_SINGAPORE("zh-sg"),
    CHINESE_TAIWAN("zh-tw"),
    ZULU("zu");

    /**
     * Set once per constant when the class loads; since it is final, a constant's string form
     * cannot change at runtime.
     */
    private final String value;

    private Language(final String value) {
        this.value = value;
    }

    /**
     * Returns the code instead of the constant name, so GERMAN_AUSTRIA prints as "de-at"; name()
     * still gives the Java identifier.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Convert to string
     * @param language Language
     * @return Language code
     */
    public static String toString(final Language language) {
        // Delegates to the instance method, so a null argument throws NullPointerException here
        // instead of returning a string.
        return language.toString();
    }

    /**
     * Convert from string to language enumeration
     * @param language Language code
     * @return Language enumeration
     * @throws IllegalArgumentException Invalid value
     */
    public static Language fromString(final String language) throws IllegalArgumentException {
        // values() supplies a fresh array of every constant in declaration order, which EnumUtil
        // searches along with the class; an unknown code ends in IllegalArgumentException, as the
        // declared contract states.
        return EnumUtil.fromString(Language.class, values(), language);
    }
}
