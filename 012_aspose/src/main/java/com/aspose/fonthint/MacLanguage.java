/*
 * Integer codes for languages, held as int constants in a class that cannot be instantiated from
 * outside. The values run without gaps from 0 to 94, skip 95 through 127, and resume from 128 to
 * 150, giving 118 codes in all. Initializing the class runs its static block, which hands
 * cd.register a MacLanguageRegistry built from this class and Integer.
 */
package com.aspose.fonthint;

public final class MacLanguage extends com.aspose.slides.p6a2feef8.pbdb106a0.cd
{
    /**
     * In this first run each value equals its position in the list counted from zero, so ITALIAN,
     * the fourth entry, holds 3.
     */
    public static final int ENGLISH = 0;
    public static final int FRENCH = 1;
    public static final int GERMAN = 2;
    public static final int ITALIAN = 3;
    public static final int DUTCH = 4;
    public static final int SWEDISH = 5;
    public static final int SPANISH = 6;
    public static final int DANISH = 7;
    public static final int PORTUGUESE = 8;
    public static final int NORWEGIAN = 9;
    public static final int HEBREW = 10;
    public static final int JAPANESE = 11;
    public static final int ARABIC = 12;
    public static final int FINNISH = 13;
    public static final int GREEK = 14;
    public static final int ICELANDIC = 15;
    public static final int MALTESE = 16;
    public static final int TURKISH = 17;
    public static final int CROATIAN = 18;
    public static final int CHINESE_TRADITIONAL = 19;
    public static final int URDU = 20;
    public static final int HINDI = 21;
    public static final int THAI = 22;
    public static final int KOREAN = 23;
    public static final int LITHUANIAN = 24;
    public static final int POLISH = 25;
    public static final int HUNGARIAN = 26;
    public static final int ESTONIAN = 27;
    public static final int LATVIAN = 28;
    public static final int SAMI = 29;
    public static final int FAROESE = 30;
    public static final int FARSI_PERSIAN = 31;
    public static final int RUSSIAN = 32;
    public static final int CHINESE_SIMPLIFIED = 33;
    public static final int FLEMISH = 34;
    public static final int IRISH_GAELIC = 35;
    public static final int ALBANIAN = 36;
    public static final int ROMANIAN = 37;
    public static final int CZECH = 38;
    public static final int SLOVAK = 39;
    public static final int SLOVENIAN = 40;
    public static final int YIDDISH = 41;
    public static final int SERBIAN = 42;
    public static final int MACEDONIAN = 43;
    public static final int BULGARIAN = 44;
    public static final int UKRAINIAN = 45;
    public static final int BYELORUSSIAN = 46;
    public static final int UZBEK = 47;
    public static final int KAZAKH = 48;
    /**
     * Azerbaijani has three codes, one per script: Cyrillic 49, Arabic 50 and Roman 150. A test
     * against a single value therefore matches only one of the scripts.
     */
    public static final int AZERBAIJANI_CYRILLIC = 49;
    public static final int AZERBAIJANI_ARABIC = 50;
    public static final int ARMENIAN = 51;
    public static final int GEORGIAN = 52;
    public static final int MOLDAVIAN = 53;
    public static final int KIRGHIZ = 54;
    public static final int TAJIKI = 55;
    public static final int TURKMEN = 56;
    /**
     * Mongolian likewise has two codes split by script, 57 and 58, and these two sit next to each
     * other.
     */
    public static final int MONGOLIAN_MONGOLIAN = 57;
    public static final int MONGOLIAN_CYRILLIC = 58;
    public static final int PASHTO = 59;
    public static final int KURDISH = 60;
    public static final int KASHMIRI = 61;
    public static final int SINDHI = 62;
    public static final int TIBETAN = 63;
    public static final int NEPALI = 64;
    public static final int SANSKRIT = 65;
    public static final int MARATHI = 66;
    public static final int BENGALI = 67;
    public static final int ASSAMESE = 68;
    public static final int GUJARATI = 69;
    public static final int PUNJABI = 70;
    public static final int ORIYA = 71;
    public static final int MALAYALAM = 72;
    public static final int KANNADA = 73;
    public static final int TAMIL = 74;
    public static final int TELUGU = 75;
    public static final int SINHALESE = 76;
    public static final int BURMESE = 77;
    public static final int KHMER = 78;
    public static final int LAO = 79;
    public static final int VIETNAMESE = 80;
    public static final int INDONESIAN = 81;
    public static final int TAGALOG = 82;
    /**
     * Malay is split the same way, with 83 for Roman script and 84 for Arabic script.
     */
    public static final int MALAY_ROMAN_SCRIPT = 83;
    public static final int MALAY_ARABIC_SCRIPT = 84;
    public static final int AMHARIC = 85;
    public static final int TIGRINYA = 86;
    public static final int GALLA = 87;
    public static final int SOMALI = 88;
    public static final int SWAHILI = 89;
    public static final int KINYARWANDA_RUANDA = 90;
    public static final int RUNDI = 91;
    public static final int NYANJA_CHEWA = 92;
    public static final int MALAGASY = 93;
    /**
     * ESPERANTO at 94 ends the first run. No constant takes 95 to 127, so a value in that range
     * matches none of these names.
     */
    public static final int ESPERANTO = 94;
    /**
     * The second run starts at 128 and climbs by one up to AZERBAIJANI_ROMAN_SCRIPT at 150.
     */
    public static final int WELSH = 128;
    public static final int BASQUE = 129;
    public static final int CATALAN = 130;
    public static final int LATIN = 131;
    public static final int QUECHUA = 132;
    public static final int GUARANI = 133;
    public static final int AYMARA = 134;
    public static final int TATAR = 135;
    public static final int UIGHUR = 136;
    public static final int DZONGKHA = 137;
    public static final int JAVANESE_ROMAN_SCRIPT = 138;
    public static final int SUNDANESE_ROMAN_SCRIPT = 139;
    public static final int GALICIAN = 140;
    public static final int AFRIKAANS = 141;
    public static final int BRETON = 142;
    public static final int INUKTITUT = 143;
    public static final int SCOTTISH_GAELIC = 144;
    public static final int MANX_GAELIC = 145;
    /**
     * This code, 146, is kept apart from IRISH_GAELIC at 35. GREEK_POLYTONIC at 148 is likewise
     * kept apart from GREEK at 14.
     */
    public static final int IRISH_GAELIC_WITH_DOT_ABOVE = 146;
    public static final int TONGAN = 147;
    public static final int GREEK_POLYTONIC = 148;
    public static final int GREENLANDIC = 149;
    public static final int AZERBAIJANI_ROMAN_SCRIPT = 150;

    /**
     * Private and empty, so the class cannot be instantiated from outside and serves only to hold
     * the constants and the registration.
     */
    private MacLanguage()
    {
    }

    /**
     * Runs once, when the class is initialized. Every constant here is a compile-time constant, so
     * a read such as MacLanguage.ENGLISH is inlined and does not by itself trigger this
     * registration.
     */
    static
    {
        com.aspose.slides.p6a2feef8.pbdb106a0.cd.register(new MacLanguageRegistry(MacLanguage.class, Integer.class));
    }
}
