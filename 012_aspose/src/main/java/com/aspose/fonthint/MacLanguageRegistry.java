/*
 * Builds the string table for MacLanguage. The constructor hands the enum class and the Integer
 * raw type to cj, then calls do__2 once for every language constant, passing a string and the
 * constant's int value. MacLanguage's static block creates this object and passes it to
 * cd.register.
 */
package com.aspose.fonthint;

final class MacLanguageRegistry extends com.aspose.slides.p6a2feef8.pbdb106a0.cj
{
    MacLanguageRegistry(Class enumType, Class rawType)
    {
        // Java requires the super call to come first, so cj is constructed from the two types
        // before any do__2 call runs.
        super(enumType, rawType);
                
        // There is one do__2 call per MacLanguage constant, 118 in all, in the same order as the
        // declarations. A constant added to MacLanguage has no paired string until a matching call
        // is added here.
        do__2("English", MacLanguage.ENGLISH);
        do__2("French",MacLanguage.FRENCH);
        do__2("German", MacLanguage .GERMAN);
        do__2("Italian", MacLanguage  .ITALIAN);
        do__2("Dutch", MacLanguage .DUTCH);
        do__2("Swedish", MacLanguage .SWEDISH);
        do__2("Spanish", MacLanguage.SPANISH);
        do__2("Danish", MacLanguage .DANISH);
        do__2("Portuguese", MacLanguage .PORTUGUESE);
        do__2("Norwegian", MacLanguage .NORWEGIAN);
        do__2("Hebrew", MacLanguage .HEBREW);
        do__2("Japanese", MacLanguage .JAPANESE);
        do__2("Arabic", MacLanguage .ARABIC);
        do__2("Finnish", MacLanguage .FINNISH);
        do__2("Greek", MacLanguage .GREEK);
        do__2("Icelandic", MacLanguage .ICELANDIC);
        do__2("Maltese", MacLanguage .MALTESE);
        do__2("Turkish", MacLanguage .TURKISH);
        do__2("Croatian", MacLanguage .CROATIAN);
        // Case in these strings is not uniform. "Chinese_traditional", "Chinese_simplified",
        // "Greek_polytonic" and "Irish_Gaelic_with_dot_above" all lower-case their later words, so
        // copy a spelling from here rather than derive it from the constant name.
        do__2("Chinese_traditional", MacLanguage .CHINESE_TRADITIONAL);
        do__2("Urdu", MacLanguage .URDU);
        do__2("Hindi", MacLanguage .HINDI);
        do__2("Thai", MacLanguage .THAI);
        do__2("Korean", MacLanguage .KOREAN);
        do__2("Lithuanian", MacLanguage .LITHUANIAN);
        do__2("Polish", MacLanguage .POLISH);
        do__2("Hungarian", MacLanguage .HUNGARIAN);
        do__2("Estonian", MacLanguage .ESTONIAN);
        do__2("Latvian", MacLanguage .LATVIAN);
        do__2("Sami", MacLanguage .SAMI);
        do__2("Faroese", MacLanguage .FAROESE);
        // A few strings join two names for the same language with an underscore, as here and in
        // "Kinyarwanda_Ruanda" and "Nyanja_Chewa".
        do__2("Farsi_Persian", MacLanguage .FARSI_PERSIAN);
        do__2("Russian", MacLanguage .RUSSIAN);
        do__2("Chinese_simplified", MacLanguage .CHINESE_SIMPLIFIED);
        do__2("Flemish", MacLanguage .FLEMISH);
        do__2("Irish_Gaelic", MacLanguage .IRISH_GAELIC);
        do__2("Albanian", MacLanguage .ALBANIAN);
        do__2("Romanian", MacLanguage .ROMANIAN);
        do__2("Czech", MacLanguage .CZECH);
        do__2("Slovak", MacLanguage .SLOVAK);
        do__2("Slovenian", MacLanguage .SLOVENIAN);
        do__2("Yiddish", MacLanguage .YIDDISH);
        do__2("Serbian", MacLanguage .SERBIAN);
        do__2("Macedonian", MacLanguage .MACEDONIAN);
        do__2("Bulgarian", MacLanguage .BULGARIAN);
        do__2("Ukrainian", MacLanguage .UKRAINIAN);
        do__2("Byelorussian", MacLanguage .BYELORUSSIAN);
        do__2("Uzbek", MacLanguage .UZBEK);
        do__2("Kazakh", MacLanguage .KAZAKH);
        // The script variants add a "_script" suffix that their constant names lack.
        // AZERBAIJANI_CYRILLIC pairs with "Azerbaijani_Cyrillic_script", and the same holds for
        // AZERBAIJANI_ARABIC and both Mongolian entries below.
        do__2("Azerbaijani_Cyrillic_script", MacLanguage .AZERBAIJANI_CYRILLIC);
        do__2("Azerbaijani_Arabic_script", MacLanguage .AZERBAIJANI_ARABIC);
        do__2("Armenian", MacLanguage .ARMENIAN);
        do__2("Georgian", MacLanguage .GEORGIAN);
        do__2("Moldavian", MacLanguage .MOLDAVIAN);
        do__2("Kirghiz", MacLanguage .KIRGHIZ);
        do__2("Tajiki", MacLanguage .TAJIKI);
        do__2("Turkmen", MacLanguage .TURKMEN);
        do__2("Mongolian_Mongolian_script", MacLanguage .MONGOLIAN_MONGOLIAN);
        do__2("Mongolian_Cyrillic_script", MacLanguage .MONGOLIAN_CYRILLIC);
        do__2("Pashto", MacLanguage .PASHTO);
        do__2("Kurdish", MacLanguage .KURDISH);
        do__2("Kashmiri", MacLanguage .KASHMIRI);
        do__2("Sindhi", MacLanguage .SINDHI);
        do__2("Tibetan", MacLanguage .TIBETAN);
        do__2("Nepali", MacLanguage .NEPALI);
        do__2("Sanskrit", MacLanguage .SANSKRIT);
        do__2("Marathi", MacLanguage .MARATHI);
        do__2("Bengali", MacLanguage .BENGALI);
        do__2("Assamese", MacLanguage .ASSAMESE);
        do__2("Gujarati", MacLanguage .GUJARATI);
        do__2("Punjabi", MacLanguage .PUNJABI);
        do__2("Oriya", MacLanguage .ORIYA);
        do__2("Malayalam", MacLanguage .MALAYALAM);
        do__2("Kannada", MacLanguage .KANNADA);
        do__2("Tamil", MacLanguage .TAMIL);
        do__2("Telugu", MacLanguage .TELUGU);
        do__2("Sinhalese", MacLanguage .SINHALESE);
        do__2("Burmese", MacLanguage .BURMESE);
        do__2("Khmer", MacLanguage .KHMER);
        do__2("Lao", MacLanguage .LAO);
        do__2("Vietnamese", MacLanguage .VIETNAMESE);
        do__2("Indonesian", MacLanguage .INDONESIAN);
        do__2("Tagalog", MacLanguage .TAGALOG);
        // Here the suffix is already in the constant name MALAY_ROMAN_SCRIPT, so the string and
        // the name line up, unlike the Azerbaijani and Mongolian pairs above.
        do__2("Malay_Roman_script", MacLanguage .MALAY_ROMAN_SCRIPT);
        do__2("Malay_Arabic_script", MacLanguage .MALAY_ARABIC_SCRIPT);
        do__2("Amharic", MacLanguage .AMHARIC);
        do__2("Tigrinya", MacLanguage .TIGRINYA);
        do__2("Galla", MacLanguage .GALLA);
        do__2("Somali", MacLanguage .SOMALI);
        do__2("Swahili", MacLanguage .SWAHILI);
        do__2("Kinyarwanda_Ruanda", MacLanguage .KINYARWANDA_RUANDA);
        do__2("Rundi", MacLanguage .RUNDI);
        do__2("Nyanja_Chewa", MacLanguage .NYANJA_CHEWA);
        do__2("Malagasy", MacLanguage .MALAGASY);
        // This is the last pair of the run from 0 to 94. The next call jumps to WELSH at 128,
        // following the gap in MacLanguage.
        do__2("Esperanto", MacLanguage .ESPERANTO);
        do__2("Welsh", MacLanguage .WELSH);
        do__2("Basque", MacLanguage .BASQUE);
        do__2("Catalan", MacLanguage .CATALAN);
        do__2("Latin", MacLanguage .LATIN);
        do__2("Quechua", MacLanguage .QUECHUA);
        do__2("Guarani", MacLanguage .GUARANI);
        do__2("Aymara", MacLanguage .AYMARA);
        do__2("Tatar", MacLanguage .TATAR);
        do__2("Uighur", MacLanguage .UIGHUR);
        do__2("Dzongkha", MacLanguage .DZONGKHA);
        do__2("Javanese_Roman_script", MacLanguage .JAVANESE_ROMAN_SCRIPT);
        do__2("Sundanese_Roman_script", MacLanguage .SUNDANESE_ROMAN_SCRIPT);
        do__2("Galician", MacLanguage .GALICIAN);
        do__2("Afrikaans", MacLanguage .AFRIKAANS);
        do__2("Breton", MacLanguage .BRETON);
        do__2("Inuktitut", MacLanguage .INUKTITUT);
        do__2("Scottish_Gaelic", MacLanguage .SCOTTISH_GAELIC);
        do__2("Manx_Gaelic", MacLanguage .MANX_GAELIC);
        // The longest string here; its constant holds 146, and it is the second Irish Gaelic entry
        // after "Irish_Gaelic" at 35.
        do__2("Irish_Gaelic_with_dot_above", MacLanguage .IRISH_GAELIC_WITH_DOT_ABOVE);
        do__2("Tongan", MacLanguage .TONGAN);
        do__2("Greek_polytonic", MacLanguage .GREEK_POLYTONIC);
        do__2("Greenlandic", MacLanguage .GREENLANDIC);
        // The last pair; its value, 150, is the highest code in MacLanguage.
        do__2("Azerbaijani_Roman_script", MacLanguage .AZERBAIJANI_ROMAN_SCRIPT);        
    }
}
