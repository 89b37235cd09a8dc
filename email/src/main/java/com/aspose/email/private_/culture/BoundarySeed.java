/*
 * Maps culture names such as "en-US" or "az-Cyrl-AZ" to numeric culture ids and to per-id code
 * page and list-separator data, and wraps a java.util.Locale with accessors built on those tables.
 * The static block first fills the name-to-id map, then the id-to-data map, and only then builds
 * the shared current, invariant, en-US and en-GB instances. An instance can be built from an id,
 * which is turned into a name by searching the map, or from a hyphenated name split into language,
 * variant and country. The id and the text-info and compare-info objects are resolved lazily on
 * first use and cached per instance. Equality and hashing use only the wrapped Locale.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.private_.invariant.InvariantCultureHolder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Provides information about a specific culture (called a locale for
 * unmanaged code development). The information includes the names for the
 * culture, the writing system, the calendar used, the sort order of
 * strings, and formatting for dates and numbers.
 */
public final class BoundarySeed // extends Object
{
    /**
     * The only identity of an instance: equals, hashCode and every formatting accessor read it,
     * while the cached id and helper objects play no part in equality.
     */
    private Locale locale;
    
    /**
     * -1 marks the id as not yet resolved, and getLcid then looks it up by name. The int
     * constructor overwrites it after delegating, so its value survives this field initializer,
     * which runs inside the delegated constructor.
     */
    private Integer lcid = _Integer.valueOf( -1 );
    
    /**
     * Culture name to boxed id. Filled once in the static block and only read afterwards. Several
     * names share one id, so it can't be inverted without losing names.
     */
    private static HashMap lcidMap;
    /**
     * Boxed id to the package's own NumberFormat.NumberHelper (not java.text's), holding the
     * values passed to register. Must be assigned before the first register call.
     */
    private static HashMap textInfoMap;
    /**
     * Built once at class load from the JVM default locale, so a later Locale.setDefault does not
     * change it.
     */
    private static BoundarySeed currentCulture; 
    /**
     * A separate instance from currentCulture but built from the same default locale, so the two
     * are equal by equals yet not the same object.
     */
    private static BoundarySeed currentUiCulture;
    /**
     * Uses the locale held by InvariantCultureHolder. Its id is resolved by getLcid through
     * getLocaleName, like any name-built instance.
     */
    private static final BoundarySeed invariantCulture;
    private static final BoundarySeed enUsCulture;
    private static final BoundarySeed enGbCulture;
    
    
    /**
     * Order matters in this block: lcidMap before anything that searches it, textInfoMap before
     * the first register call, and the cached instances last.
     */
    static 
    {
    	
        // The local alias only shortens the many put calls that follow. Any key put twice would
        // silently replace the earlier value.
        HashMap map = lcidMap = new HashMap();
        
        // The empty name is the key that an empty Locale produces in getLocaleName, and also what
        // nameForLcid returns for an unknown id. So a negative or unknown id can end up resolving
        // here through getLcid.
        map.put( "", _Integer.valueOf( 127 ) );
        map.put( "af", _Integer.valueOf( /* 054 */ 54 ) );
        map.put( "af-ZA", _Integer.valueOf( /* 1078 */ 1078 ) );
        map.put( "am-ET", _Integer.valueOf( /* 1118 */ 1118 ) );
        map.put( "ar", _Integer.valueOf( /* 0001 */ 1 ) );
        map.put( "ar-AE", _Integer.valueOf( /* 14337 */ 14337 ) );
        map.put( "ar-BH", _Integer.valueOf( /* 15361 */ 15361 ) );
        map.put( "ar-DZ", _Integer.valueOf( /* 5121 */ 5121 ) );
        map.put( "ar-EG", _Integer.valueOf( /* 3073 */ 3073 ) );
        map.put( "ar-IQ", _Integer.valueOf( /* 2049 */ 2049 ) );
        map.put( "ar-JO", _Integer.valueOf( /* 11265 */ 11265 ) );
        map.put( "ar-KW", _Integer.valueOf( /* 13313 */ 13313 ) );
        map.put( "ar-LB", _Integer.valueOf( /* 12289 */ 12289 ) );
        map.put( "ar-LY", _Integer.valueOf( /* 4097 */ 4097 ) );
        map.put( "ar-MA", _Integer.valueOf( /* 6145 */ 6145 ) );
        map.put( "arn-CL", _Integer.valueOf( /* 1146 */ 1146 ) );
        map.put( "ar-OM", _Integer.valueOf( /* 8193 */ 8193 ) );
        map.put( "ar-QA", _Integer.valueOf( /* 16385 */ 16385 ) );
        map.put( "ar-SA", _Integer.valueOf( /* 1025 */ 1025 ) );
        map.put( "ar-SY", _Integer.valueOf( /* 10241 */ 10241 ) );
        map.put( "ar-TN", _Integer.valueOf( /* 7169 */ 7169 ) );
        map.put( "ar-YE", _Integer.valueOf( /* 9217 */ 9217 ) );
        map.put( "as-IN", _Integer.valueOf( /* 1101 */ 1101 ) );
        map.put( "az", _Integer.valueOf( /* 044 */ 44 ) );
        map.put( "az-Cyrl-AZ", _Integer.valueOf( /* 2092 */ 2092 ) );
        map.put( "az-Latn-AZ", _Integer.valueOf( /* 1068 */ 1068 ) );
        map.put( "ba-RU", _Integer.valueOf( /* 1133 */ 1133 ) );
        map.put( "be", _Integer.valueOf( /* 035 */ 35 ) );
        map.put( "be-BY", _Integer.valueOf( /* 1059 */ 1059 ) );
        map.put( "bg", _Integer.valueOf( /* 0002 */ 2 ) );
        map.put( "bg-BG", _Integer.valueOf( /* 1026 */ 1026 ) );
        map.put( "bn-BD", _Integer.valueOf( /* 2117 */ 2117 ) );
        map.put( "bn-IN", _Integer.valueOf( /* 1093 */ 1093 ) );
        map.put( "bo-CN", _Integer.valueOf( /* 1105 */ 1105 ) );
        map.put( "br-FR", _Integer.valueOf( /* 1150 */ 1150 ) );
        map.put( "bs-Cyrl-BA", _Integer.valueOf( /* 8218 */ 8218 ) );
        map.put( "bs-Latn-BA", _Integer.valueOf( /* 5146 */ 5146 ) );
        map.put( "ca", _Integer.valueOf( /* 0003 */ 3 ) );
        map.put( "ca-ES", _Integer.valueOf( /* 1027 */ 1027 ) );
        map.put( "co-FR", _Integer.valueOf( /* 1155 */ 1155 ) );
        map.put( "cs", _Integer.valueOf( /* 0005 */ 5 ) );
        map.put( "cs-CZ", _Integer.valueOf( /* 1029 */ 1029 ) );
        map.put( "cy-GB", _Integer.valueOf( /* 1106 */ 1106 ) );
        map.put( "da", _Integer.valueOf( /* 0006 */ 6 ) );
        map.put( "da-DK", _Integer.valueOf( /* 1030 */ 1030 ) );
        map.put( "de", _Integer.valueOf( /* 0007 */ 7 ) );
        map.put( "de-AT", _Integer.valueOf( /* 3079 */ 3079 ) );
        map.put( "de-CH", _Integer.valueOf( /* 2055 */ 2055 ) );
        map.put( "de-DE", _Integer.valueOf( /* 1031 */ 1031 ) );
        map.put( "de-LI", _Integer.valueOf( /* 5127 */ 5127 ) );
        map.put( "de-LU", _Integer.valueOf( /* 4103 */ 4103 ) );
        map.put( "dsb-DE", _Integer.valueOf( /* 2094 */ 2094 ) );
        map.put( "dv", _Integer.valueOf( /* 065 */ 101 ) );
        map.put( "dv-MV", _Integer.valueOf( /* 1125 */ 1125 ) );
        map.put( "el", _Integer.valueOf( /* 0008 */ 8 ) );
        map.put( "el-GR", _Integer.valueOf( /* 1032 */ 1032 ) );
        map.put( "en", _Integer.valueOf( /* 0009 */ 9 ) );
        map.put( "en-029", _Integer.valueOf( /* 9225 */ 9225 ) );
        map.put( "en-AU", _Integer.valueOf( /* 3081 */ 3081 ) );
        map.put( "en-BZ", _Integer.valueOf( /* 10249 */ 10249 ) );
        map.put( "en-CA", _Integer.valueOf( /* 4105 */ 4105 ) );
        map.put( "en-GB", _Integer.valueOf( /* 2057 */ 2057 ) );
        map.put( "en-IE", _Integer.valueOf( /* 6153 */ 6153 ) );
        map.put( "en-IN", _Integer.valueOf( /* 16393 */ 16393 ) );
        map.put( "en-JM", _Integer.valueOf( /* 8201 */ 8201 ) );
        map.put( "en-MY", _Integer.valueOf( /* 17417 */ 17417 ) );
        map.put( "en-NZ", _Integer.valueOf( /* 5129 */ 5129 ) );
        map.put( "en-PH", _Integer.valueOf( /* 13321 */ 13321 ) );
        map.put( "en-SG", _Integer.valueOf( /* 18441 */ 18441 ) );
        map.put( "en-TT", _Integer.valueOf( /* 11273 */ 11273 ) );
        map.put( "en-US", _Integer.valueOf( /* 1033 */ 1033 ) );
        map.put( "en-ZA", _Integer.valueOf( /* 7177 */ 7177 ) );
        map.put( "en-ZW", _Integer.valueOf( /* 12297 */ 12297 ) );
        map.put( "es", _Integer.valueOf( /* 000a */ 10 ) );
        map.put( "es-AR", _Integer.valueOf( /* 11274 */ 11274 ) );
        map.put( "es-BO", _Integer.valueOf( /* 16394 */ 16394 ) );
        map.put( "es-CL", _Integer.valueOf( /* 13322 */ 13322 ) );
        map.put( "es-CO", _Integer.valueOf( /* 9226 */ 9226 ) );
        map.put( "es-CR", _Integer.valueOf( /* 5130 */ 5130 ) );
        map.put( "es-DO", _Integer.valueOf( /* 7178 */ 7178 ) );
        map.put( "es-EC", _Integer.valueOf( /* 12298 */ 12298 ) );
        map.put( "es-ES", _Integer.valueOf( /* 3082 */ 3082 ) );
        map.put( "es-GT", _Integer.valueOf( /* 4106 */ 4106 ) );
        map.put( "es-HN", _Integer.valueOf( /* 18442 */ 18442 ) );
        map.put( "es-MX", _Integer.valueOf( /* 2058 */ 2058 ) );
        map.put( "es-NI", _Integer.valueOf( /* 19466 */ 19466 ) );
        map.put( "es-PA", _Integer.valueOf( /* 6154 */ 6154 ) );
        map.put( "es-PE", _Integer.valueOf( /* 10250 */ 10250 ) );
        map.put( "es-PR", _Integer.valueOf( /* 20490 */ 20490 ) );
        map.put( "es-PY", _Integer.valueOf( /* 15370 */ 15370 ) );
        map.put( "es-SV", _Integer.valueOf( /* 17418 */ 17418 ) );
        map.put( "es-US", _Integer.valueOf( /* 21514 */ 21514 ) );
        map.put( "es-UY", _Integer.valueOf( /* 14346 */ 14346 ) );
        map.put( "es-VE", _Integer.valueOf( /* 8202 */ 8202 ) );
        map.put( "et", _Integer.valueOf( /* 0025 */ 37 ) );
        map.put( "et-EE", _Integer.valueOf( /* 1061 */ 1061 ) );
        map.put( "eu", _Integer.valueOf( /* 002d */ 45 ) );
        map.put( "eu-ES", _Integer.valueOf( /* 1069 */ 1069 ) );
        map.put( "fa", _Integer.valueOf( /* 0029 */ 41 ) );
        map.put( "fa-IR", _Integer.valueOf( /* 1065 */ 1065 ) );
        map.put( "fi", _Integer.valueOf( /* 000b */ 11 ) );
        map.put( "fi-FI", _Integer.valueOf( /* 1035 */ 1035 ) );
        map.put( "fil-PH", _Integer.valueOf( /* 1124 */ 1124 ) );
        map.put( "fo", _Integer.valueOf( /* 0038 */ 56 ) );
        map.put( "fo-FO", _Integer.valueOf( /* 1080 */ 1080 ) );
        map.put( "fr", _Integer.valueOf( /* 000c */ 12 ) );
        map.put( "fr-BE", _Integer.valueOf( /* 2060 */ 2060 ) );
        map.put( "fr-CA", _Integer.valueOf( /* 3084 */ 3084 ) );
        map.put( "fr-CH", _Integer.valueOf( /* 4108 */ 4108 ) );
        map.put( "fr-FR", _Integer.valueOf( /* 1036 */ 1036 ) );
        map.put( "fr-LU", _Integer.valueOf( /* 5132 */ 5132 ) );
        map.put( "fr-MC", _Integer.valueOf( /* 6156 */ 6156 ) );
        map.put( "fy-NL", _Integer.valueOf( /* 1122 */ 1122 ) );
        // "ga" and "ga-IE" carry the same id, so a reverse lookup of that id may return either
        // name, depending on HashMap iteration order.
        map.put( "ga", _Integer.valueOf( /* 083c */ 2108 ) );
        map.put( "ga-IE", _Integer.valueOf( /* 083c */ 2108 ) );
        map.put( "gd-GB", _Integer.valueOf( /* 1169 */ 1169 ) );
        map.put( "gl", _Integer.valueOf( /* 0056 */ 86 ) );
        map.put( "gl-ES", _Integer.valueOf( /* 1110 */ 1110 ) );
        map.put( "gsw-FR", _Integer.valueOf( /* 1156 */ 1156 ) );
        map.put( "gu", _Integer.valueOf( /* 0047 */ 71 ) );
        map.put( "gu-IN", _Integer.valueOf( /* 1095 */ 1095 ) );
        map.put( "ha-Latn-NG", _Integer.valueOf( /* 1128 */ 1128 ) );
        map.put( "he", _Integer.valueOf( /* 000d */ 13 ) );
        // Both the "he" and "iw" spellings are keyed, so getLcid finds an id whichever form the
        // JVM's Locale reports as the language. "he-IL" and "iw-IL" below follow the same pattern.
        map.put( "iw", _Integer.valueOf( /* 000d */ 13 ) );
        map.put( "he-IL", _Integer.valueOf( /* 1037 */ 1037 ) );
        map.put( "iw-IL", _Integer.valueOf( /* 1037 */ 1037 ) );
        map.put( "hi", _Integer.valueOf( /* 0039 */ 57 ) );
        map.put( "hi-IN", _Integer.valueOf( /* 1081 */ 1081 ) );
        map.put( "hr", _Integer.valueOf( /* 001a */ 26 ) );
        map.put( "hr-BA", _Integer.valueOf( /* 101a */ 4122 ) );
        map.put( "hr-HR", _Integer.valueOf( /* 041a */ 1050 ) );
        map.put( "hsb-DE", _Integer.valueOf( /* 042e */ 1070 ) );
        map.put( "hu", _Integer.valueOf( /* 000e */ 14 ) );
        map.put( "hu-HU", _Integer.valueOf( /* 040e */ 1038 ) );
        map.put( "hy", _Integer.valueOf( /* 002b */ 43 ) );
        map.put( "hy-AM", _Integer.valueOf( /* 042b */ 1067 ) );
        map.put( "id", _Integer.valueOf( /* 0021 */ 33 ) );
        // Same dual spelling as "he" and "iw": "id" and "in" both map to one id, as do "id-ID" and
        // "in-ID".
        map.put( "in", _Integer.valueOf( /* 0021 */ 33 ) );
        map.put( "id-ID", _Integer.valueOf( /* 0421 */ 1057 ) );
        map.put( "in-ID", _Integer.valueOf( /* 0421 */ 1057 ) );
        map.put( "is", _Integer.valueOf( /* 000f */ 15 ) );
        map.put( "is-IS", _Integer.valueOf( /* 040f */ 1039 ) );
        map.put( "it", _Integer.valueOf( /* 0010 */ 16 ) );
        map.put( "it-CH", _Integer.valueOf( /* 0810 */ 2064 ) );
        map.put( "it-IT", _Integer.valueOf( /* 0410 */ 1040 ) );
        map.put( "iu-Cans-CA", _Integer.valueOf( /* 045d */ 1117 ) );
        map.put( "iu-Latn-CA", _Integer.valueOf( /* 085d */ 2141 ) );
        map.put( "ja", _Integer.valueOf( /* 0011 */ 17 ) );
        map.put( "ja-JP", _Integer.valueOf( /* 0411 */ 1041 ) );
        map.put( "ka", _Integer.valueOf( /* 0037 */ 55 ) );
        map.put( "ka-GE", _Integer.valueOf( /* 0437 */ 1079 ) );
        map.put( "kk", _Integer.valueOf( /* 003f */ 63 ) );
        map.put( "kk-KZ", _Integer.valueOf( /* 043f */ 1087 ) );
        map.put( "kl-GL", _Integer.valueOf( /* 046f */ 1135 ) );
        map.put( "km-KH", _Integer.valueOf( /* 0453 */ 1107 ) );
        map.put( "kn", _Integer.valueOf( /* 004b */ 75 ) );
        map.put( "kn-IN", _Integer.valueOf( /* 044b */ 1099 ) );
        map.put( "ko", _Integer.valueOf( /* 0012 */ 18 ) );
        map.put( "kok", _Integer.valueOf( /* 0057 */ 87 ) );
        map.put( "kok-IN", _Integer.valueOf( /* 0457 */ 1111 ) );
        map.put( "ko-KR", _Integer.valueOf( /* 0412 */ 1042 ) );

        map.put( "ky", _Integer.valueOf( /* 0040 */ 64 ) );
        map.put( "ky-KG", _Integer.valueOf( /* 0440 */ 1088 ) );
        map.put( "lb-LU", _Integer.valueOf( /* 046e */ 1134 ) );
        map.put( "lo-LA", _Integer.valueOf( /* 0454 */ 1108 ) );
        map.put( "lt", _Integer.valueOf( /* 0027 */ 39 ) );
        map.put( "lt-LT", _Integer.valueOf( /* 0427 */ 1063 ) );
        map.put( "lv", _Integer.valueOf( /* 0026 */ 38 ) );
        map.put( "lv-LV", _Integer.valueOf( /* 0426 */ 1062 ) );
        map.put( "mi-NZ", _Integer.valueOf( /* 0481 */ 1153 ) );
        map.put( "mk", _Integer.valueOf( /* 002f */ 47 ) );
        map.put( "mk-MK", _Integer.valueOf( /* 042f */ 1071 ) );
        map.put( "ml-IN", _Integer.valueOf( /* 044c */ 1100 ) );
        map.put( "mn", _Integer.valueOf( /* 0050 */ 80 ) );
        map.put( "mn-MN", _Integer.valueOf( /* 0450 */ 1104 ) );
        map.put( "mn-Mong-CN", _Integer.valueOf( /* 0850 */ 2128 ) );
        map.put( "moh-CA", _Integer.valueOf( /* 047c */ 1148 ) );
        map.put( "mr", _Integer.valueOf( /* 004e */ 78 ) );
        map.put( "mr-IN", _Integer.valueOf( /* 044e */ 1102 ) );
        map.put( "ms", _Integer.valueOf( /* 003e */ 62 ) );
        map.put( "ms-BN", _Integer.valueOf( /* 083e */ 2110 ) );
        map.put( "ms-MY", _Integer.valueOf( /* 043e */ 1086 ) );
        // "mt" and "mt-MT" share one id, so the neutral name also picks up the specific culture's
        // registered data in getTextInfo.
        map.put( "mt", _Integer.valueOf( 1082 ) );
        map.put( "mt-MT", _Integer.valueOf( 1082 ) );
        map.put( "nb-NO", _Integer.valueOf( /* 0414 */ 1044 ) );
        map.put( "ne-NP", _Integer.valueOf( /* 0461 */ 1121 ) );
        map.put( "nl", _Integer.valueOf( /* 0013 */ 19 ) );
        map.put( "nl-BE", _Integer.valueOf( /* 0813 */ 2067 ) );
        map.put( "nl-NL", _Integer.valueOf( /* 0413 */ 1043 ) );
        map.put( "nn-NO", _Integer.valueOf( /* 0814 */ 2068 ) );
        map.put( "no", _Integer.valueOf( /* 0014 */ 20 ) );
        // Two keys with one id. Only one register call covers that id, so both names reach the
        // same text-info data.
        map.put( "ns-ZA", _Integer.valueOf( /* 046c */ 1132 ) );
        map.put( "nso-ZA", _Integer.valueOf( /* 046c */ 1132 ) );
        map.put( "oc-FR", _Integer.valueOf( /* 1154 */ 1154 ) );
        map.put( "or-IN", _Integer.valueOf( /* 1096 */ 1096 ) );
        map.put( "pa", _Integer.valueOf( /* 0046 */ 70 ) );
        map.put( "pa-IN", _Integer.valueOf( /* 0446 */ 1094 ) );
        map.put( "pl", _Integer.valueOf( /* 0015 */ 21 ) );
        map.put( "pl-PL", _Integer.valueOf( /* 0415 */ 1045 ) );
        map.put( "prs-AF", _Integer.valueOf( /* 048c */ 1164 ) );
        map.put( "ps-AF", _Integer.valueOf( /* 0463 */ 1123 ) );
        map.put( "pt", _Integer.valueOf( /* 0016 */ 22 ) );
        map.put( "pt-BR", _Integer.valueOf( /* 0416 */ 1046 ) );
        map.put( "pt-PT", _Integer.valueOf( /* 0816 */ 2070 ) );
        map.put( "qut-GT", _Integer.valueOf( /* 0486 */ 1158 ) );
        map.put( "quz-BO", _Integer.valueOf( /* 046B */ 1131 ) );
        map.put( "quz-EC", _Integer.valueOf( /* 086B */ 2155 ) );
        map.put( "quz-PE", _Integer.valueOf( /* 0C6B */ 3179 ) );
        map.put( "rm-CH", _Integer.valueOf( /* 0417 */ 1047 ) );
        map.put( "ro", _Integer.valueOf( /* 0018 */ 24 ) );
        map.put( "ro-RO", _Integer.valueOf( /* 0418 */ 1048 ) );
        map.put( "ru", _Integer.valueOf( /* 0019 */ 25 ) );
        map.put( "ru-RU", _Integer.valueOf( /* 0419 */ 1049 ) );
        map.put( "rw-RW", _Integer.valueOf( /* 0487 */ 1159 ) );
        map.put( "sa", _Integer.valueOf( /* 004f */ 79 ) );
        map.put( "sah-RU", _Integer.valueOf( /* 0485 */ 1157 ) );
        map.put( "sa-IN", _Integer.valueOf( /* 044f */ 1103 ) );
        map.put( "se-FI", _Integer.valueOf( /* 0c3b */ 3131 ) );
        map.put( "se-NO", _Integer.valueOf( /* 043b */ 1083 ) );
        map.put( "se-SE", _Integer.valueOf( /* 083b */ 2107 ) );
        map.put( "si-LK", _Integer.valueOf( /* 045b */ 1115 ) );
        map.put( "sk", _Integer.valueOf( /* 001b */ 27 ) );
        map.put( "sk-SK", _Integer.valueOf( /* 041b */ 1051 ) );
        map.put( "sl", _Integer.valueOf( /* 0024 */ 36 ) );
        map.put( "sl-SI", _Integer.valueOf( /* 0424 */ 1060 ) );
        map.put( "sma-NO", _Integer.valueOf( /* 183b */ 6203 ) );
        map.put( "sma-SE", _Integer.valueOf( /* 1c3b */ 7227 ) );
        map.put( "smj-NO", _Integer.valueOf( /* 103b */ 4155 ) );
        map.put( "smj-SE", _Integer.valueOf( /* 143b */ 5179 ) );
        map.put( "smn-FI", _Integer.valueOf( /* 243b */ 9275 ) );
        map.put( "sms-FI", _Integer.valueOf( /* 203b */ 8251 ) );
        
        // Albanian and Serbian
        map.put( "sq", _Integer.valueOf( /* 001c */ 28 ) );
        map.put( "sq-AL", _Integer.valueOf( /* 041c */ 1052 ) );
        // The neutral "sr" id has its own register entry. "sr-BA" and "sr-CS" below reuse the ids
        // of the Cyrillic forms, so nameForLcid may answer either name for those ids.
        map.put( "sr", _Integer.valueOf( /* 7c1a */ 31770 ) );
        map.put( "sr-Cyrl-BA", _Integer.valueOf( /* 1c1a */ 7194 ) );
        map.put( "sr-Cyrl-CS", _Integer.valueOf( /* 0C1A */ 3098 ) );
        map.put( "sr-BA", _Integer.valueOf( /* 1c1a */ 7194 ) );
        map.put( "sr-CS", _Integer.valueOf( /* 0C1A */ 3098 ) );
        map.put( "sr-Cyrl-ME", _Integer.valueOf( /* 301A */ 12314 ) );
        map.put( "sr-Cyrl-RS", _Integer.valueOf( /* 281a */ 10266 ) );
        map.put( "sr-Latn-BA", _Integer.valueOf( /* 181a */ 6170 ) );
        map.put( "sr-Latn-CS", _Integer.valueOf( /* 081A */ 2074 ) );
        map.put( "sr-Latn-ME", _Integer.valueOf( /* 2c1a */ 11290 ) );
        map.put( "sr-Latn-RS", _Integer.valueOf( /* 241a */ 9242 ) );
        
        
        map.put( "sv", _Integer.valueOf( /* 001d */ 29 ) );
        map.put( "sv-FI", _Integer.valueOf( /* 081d */ 2077 ) );
        map.put( "sv-SE", _Integer.valueOf( /* 041d */ 1053 ) );
        map.put( "sw", _Integer.valueOf( /* 0041 */ 65 ) );
        map.put( "sw-KE", _Integer.valueOf( /* 0441 */ 1089 ) );
        map.put( "syr", _Integer.valueOf( /* 005a */ 90 ) );
        map.put( "syr-SY", _Integer.valueOf( /* 045a */ 1114 ) );
        map.put( "ta", _Integer.valueOf( /* 0049 */ 73 ) );
        map.put( "ta-IN", _Integer.valueOf( /* 0449 */ 1097 ) );
        map.put( "te", _Integer.valueOf( /* 004a */ 74 ) );
        map.put( "te-IN", _Integer.valueOf( /* 044a */ 1098 ) );
        map.put( "tg-Cyrl-TJ", _Integer.valueOf( /* 0428 */ 1064 ) );
        map.put( "th", _Integer.valueOf( /* 001e */ 30 ) );
        map.put( "th-TH", _Integer.valueOf( /* 041e */ 1054 ) );
        map.put( "tk-TM", _Integer.valueOf( /* 0442 */ 1090 ) );
        map.put( "tn-ZA", _Integer.valueOf( /* 0432 */ 1074 ) );
        map.put( "tr", _Integer.valueOf( /* 001f */ 31 ) );
        map.put( "tr-TR", _Integer.valueOf( /* 041f */ 1055 ) );
        map.put( "tt", _Integer.valueOf( /* 0044 */ 68 ) );
        map.put( "tt-RU", _Integer.valueOf( /* 0444 */ 1092 ) );
        map.put( "tzm-Latn-DZ", _Integer.valueOf( /* 085f */ 2143 ) );
        map.put( "ug-CN", _Integer.valueOf( /* 0480 */ 1152 ) );
        map.put( "uk", _Integer.valueOf( /* 0022 */ 34 ) );
        map.put( "uk-UA", _Integer.valueOf( /* 0422 */ 1058 ) );
        map.put( "ur", _Integer.valueOf( /* 0020 */ 32 ) );
        map.put( "ur-PK", _Integer.valueOf( /* 0420 */ 1056 ) );
        map.put( "uz", _Integer.valueOf( /* 0043 */ 67 ) );
        map.put( "uz-Cyrl-UZ", _Integer.valueOf( /* 0843 */ 2115 ) );
        map.put( "uz-Latn-UZ", _Integer.valueOf( /* 0443 */ 1091 ) );
        map.put( "vi", _Integer.valueOf( /* 002a */ 42 ) );
        map.put( "vi-VN", _Integer.valueOf( /* 042a */ 1066 ) );
        map.put( "wo-SN", _Integer.valueOf( /* 0488 */ 1160 ) );
        map.put( "xh-ZA", _Integer.valueOf( /* 0434 */ 1076 ) );
        
        // Chinese (PRC, Simplified)
        map.put( "zh", _Integer.valueOf( /* 0004 */ 4 ) );
        
        map.put( "yo-NG", _Integer.valueOf( /* 046a */ 1130 ) );
        // Shares id 4 with "zh", so constructing from id 4 may produce a locale of "zh" or
        // "zh-CHS", depending on map iteration order.
        map.put( "zh-CHS", _Integer.valueOf( /* 0004 */ 4 ) );
        
        map.put( "zh-CHT", _Integer.valueOf( /* 7c04 */ 31748 ) );
        map.put( "zh-CN", _Integer.valueOf( /* 0804 */ 2052 ) );
        map.put( "zh-HK", _Integer.valueOf( /* 0c04 */ 3076 ) );
        map.put( "zh-MO", _Integer.valueOf( /* 1404 */ 5124 ) );
        map.put( "zh-SG", _Integer.valueOf( /* 1004 */ 4100 ) );
        map.put( "zh-TW", _Integer.valueOf( /* 0404 */ 1028 ) );
        map.put( "zu-ZA", _Integer.valueOf( /* 0435 */ 1077 ) );

        // Created only after the name map is complete. The register calls below would throw
        // NullPointerException if they ran before this assignment.
        textInfoMap = new HashMap();
        
        // lcid, ANSI code page, EBCDIC code page, Mac code page, OEM code page, list separator
        register( 127, 1252, 37, 10000, 437, ',' ); // Invariant
        // Each register call is keyed by id alone. The trailing name comments are the only link to
        // lcidMap; no code checks that an id here appears there.
        register( 54, 1252, 500, 10000, 850, ',' ); // af
        register( 1078, 1252, 500, 10000, 850, ',' ); // af-ZA
        register( 1118, 0, 500, 2, 1, '\u1363' ); // am-ET
        register( 1, 1256, 20420, 10004, 720, ';' ); // ar
        register( 14337, 1256, 20420, 10004, 720, ';' ); // ar-AE
        register( 15361, 1256, 20420, 10004, 720, ';' ); // ar-BH
        register( 5121, 1256, 20420, 10004, 720, ';' ); // ar-DZ
        register( 3073, 1256, 20420, 10004, 720, ';' ); // ar-EG
        register( 2049, 1256, 20420, 10004, 720, ';' ); // ar-IQ
        register( 11265, 1256, 20420, 10004, 720, ';' ); // ar-JO
        register( 13313, 1256, 20420, 10004, 720, ';' ); // ar-KW
        register( 12289, 1256, 20420, 10004, 720, ';' ); // ar-LB
        register( 4097, 1256, 20420, 10004, 720, ';' ); // ar-LY
        register( 6145, 1256, 20420, 10004, 720, ';' ); // ar-MA
        register( 1146, 1252, 20284, 10000, 850, ',' ); // arn-CL
        register( 8193, 1256, 20420, 10004, 720, ';' ); // ar-OM
        register( 16385, 1256, 20420, 10004, 720, ';' ); // ar-QA
        register( 1025, 1256, 20420, 10004, 720, ';' ); // ar-SA
        register( 10241, 1256, 20420, 10004, 720, ';' ); // ar-SY
        register( 7169, 1256, 20420, 10004, 720, ';' ); // ar-TN
        register( 9217, 1256, 20420, 10004, 720, ';' ); // ar-YE
        register( 1101, 0, 500, 2, 1, ',' ); // as-IN
        register( 44, 1254, 20905, 10081, 857, ';' ); // az
        register( 2092, 1251, 20880, 10007, 866, ';' ); // az-Cyrl-AZ
        register( 1068, 1254, 20905, 10081, 857, ';' ); // az-Latn-AZ
        register( 1133, 1251, 20880, 10007, 866, ';' ); // ba-RU
        register( 35, 1251, 500, 10007, 866, ';' ); // be
        register( 1059, 1251, 500, 10007, 866, ';' ); // be-BY
        register( 2, 1251, 20420, 10007, 866, ';' ); // bg
        register( 1026, 1251, 20420, 10007, 866, ';' ); // bg-BG
        register( 2117, 0, 500, 2, 1, ',' ); // bn-BD
        register( 1093, 0, 500, 2, 1, ',' ); // bn-IN
        register( 1105, 0, 500, 2, 1, ',' ); // bo-CN
        register( 1150, 1252, 20297, 10000, 850, ';' ); // br-FR
        register( 8218, 1251, 870, 10082, 855, ';' ); // bs-Cyrl-BA
        register( 5146, 1250, 870, 10082, 852, ';' ); // bs-Latn-BA
        register( 3, 1252, 500, 10000, 850, ';' ); // ca
        register( 1027, 1252, 500, 10000, 850, ';' ); // ca-ES
        register( 1155, 1252, 20297, 10000, 850, ';' ); // co-FR
        register( 5, 1250, 500, 10029, 852, ';' ); // cs
        register( 1029, 1250, 500, 10029, 852, ';' ); // cs-CZ
        register( 1106, 1252, 20285, 10000, 850, ',' ); // cy-GB
        register( 6, 1252, 20277, 10000, 850, ';' ); // da
        register( 1030, 1252, 20277, 10000, 850, ';' ); // da-DK
        register( 7, 1252, 20273, 10000, 850, ';' ); // de
        register( 3079, 1252, 20273, 10000, 850, ';' ); // de-AT
        register( 2055, 1252, 20273, 10000, 850, ';' ); // de-CH
        register( 1031, 1252, 20273, 10000, 850, ';' ); // de-DE
        register( 5127, 1252, 20273, 10000, 850, ';' ); // de-LI
        register( 4103, 1252, 20273, 10000, 850, ';' ); // de-LU
        register( 2094, 1252, 870, 10000, 850, ';' ); // dsb-DE
        register( 101, 0, 500, 2, 1, '\u060c' ); // dv
        register( 1125, 0, 500, 2, 1, '\u060c' ); // dv-MV
        register( 8, 1253, 20273, 10006, 737, ';' ); // el
        register( 1032, 1253, 20273, 10006, 737, ';' ); // el-GR
        register( 9, 1252, 37, 10000, 437, ',' ); // en
        register( 9225, 1252, 500, 10000, 850, ',' ); // en-029
        register( 3081, 1252, 500, 10000, 850, ',' ); // en-AU
        register( 10249, 1252, 500, 10000, 850, ';' ); // en-BZ
        register( 4105, 1252, 37, 10000, 850, ',' ); // en-CA
        register( 2057, 1252, 20285, 10000, 850, ',' ); // en-GB
        register( 6153, 1252, 500, 10000, 850, ',' ); // en-IE
        register( 16393, 1252, 37, 10000, 437, ',' ); // en-IN
        register( 8201, 1252, 500, 10000, 850, ',' ); // en-JM
        register( 17417, 1252, 37, 10000, 437, ',' ); // en-MY
        register( 5129, 1252, 500, 10000, 850, ',' ); // en-NZ
        register( 13321, 1252, 500, 10000, 437, ',' ); // en-PH
        register( 18441, 1252, 37, 10000, 437, ',' ); // en-SG
        register( 11273, 1252, 500, 10000, 850, ';' ); // en-TT
        register( 1033, 1252, 37, 10000, 437, ',' ); // en-US
        register( 7177, 1252, 500, 10000, 437, ',' ); // en-ZA
        register( 12297, 1252, 500, 10000, 437, ',' ); // en-ZW
        register( 10, 1252, 20284, 10000, 850, ';' ); // es
        register( 11274, 1252, 20284, 10000, 850, ',' ); // es-AR
        register( 16394, 1252, 20284, 10000, 850, ',' ); // es-BO
        register( 13322, 1252, 20284, 10000, 850, ',' ); // es-CL
        register( 9226, 1252, 20284, 10000, 850, ',' ); // es-CO
        register( 5130, 1252, 20284, 10000, 850, ',' ); // es-CR
        register( 7178, 1252, 20284, 10000, 850, ',' ); // es-DO
        register( 12298, 1252, 20284, 10000, 850, ',' ); // es-EC
        register( 3082, 1252, 20284, 10000, 850, ';' ); // es-ES
        register( 4106, 1252, 20284, 10000, 850, ',' ); // es-GT
        register( 18442, 1252, 20284, 10000, 850, ',' ); // es-HN
        register( 2058, 1252, 20284, 10000, 850, ',' ); // es-MX
        register( 19466, 1252, 20284, 10000, 850, ',' ); // es-NI
        register( 6154, 1252, 20284, 10000, 850, ',' ); // es-PA
        register( 10250, 1252, 20284, 10000, 850, ',' ); // es-PE
        register( 20490, 1252, 20284, 10000, 850, ',' ); // es-PR
        register( 15370, 1252, 20284, 10000, 850, ',' ); // es-PY
        register( 17418, 1252, 20284, 10000, 850, ',' ); // es-SV
        register( 21514, 1252, 20284, 10000, 850, ',' ); // es-US
        register( 14346, 1252, 20284, 10000, 850, ',' ); // es-UY
        register( 8202, 1252, 20284, 10000, 850, ',' ); // es-VE
        register( 37, 1257, 500, 10029, 775, ';' ); // et
        register( 1061, 1257, 500, 10029, 775, ';' ); // et-EE
        register( 45, 1252, 500, 10000, 850, ';' ); // eu
        register( 1069, 1252, 500, 10000, 850, ';' ); // eu-ES
        register( 41, 1256, 20420, 10004, 720, ';' ); // fa
        register( 1065, 1256, 20420, 10004, 720, ';' ); // fa-IR
        register( 11, 1252, 20278, 10000, 850, ';' ); // fi
        register( 1035, 1252, 20278, 10000, 850, ';' ); // fi-FI
        register( 1124, 1252, 500, 10000, 437, ',' ); // fil-PH
        register( 56, 1252, 20277, 10079, 850, ';' ); // fo
        register( 1080, 1252, 20277, 10079, 850, ';' ); // fo-FO
        register( 12, 1252, 20297, 10000, 850, ';' ); // fr
        register( 2060, 1252, 20297, 10000, 850, ';' ); // fr-BE
        register( 3084, 1252, 20297, 10000, 850, ';' ); // fr-CA
        register( 4108, 1252, 20297, 10000, 850, ';' ); // fr-CH
        register( 1036, 1252, 20297, 10000, 850, ';' ); // fr-FR
        register( 5132, 1252, 20297, 10000, 850, ';' ); // fr-LU
        register( 6156, 1252, 20297, 10000, 850, ';' ); // fr-MC
        register( 1122, 1252, 500, 10000, 850, ';' ); // fy-NL
        register( 2108, 1252, 500, 10000, 850, ',' ); // ga
        register( 1169, 1252, 20285, 10000, 850, ',' ); // gd-GB
        register( 86, 1252, 500, 10000, 850, ',' ); // gl
        register( 1110, 1252, 500, 10000, 850, ',' ); // gl-ES
        register( 1156, 1252, 20297, 10000, 850, ';' ); // gsw-FR
        register( 71, 0, 500, 2, 1, ',' ); // gu
        register( 1095, 0, 500, 2, 1, ',' ); // gu-IN
        register( 1128, 1252, 37, 10000, 437, ',' ); // ha-Latn-NG
        register( 13, 1255, 500, 10005, 862, ',' ); // he
        register( 1037, 1255, 500, 10005, 862, ',' ); // he-IL
        register( 57, 0, 500, 2, 1, ',' ); // hi
        register( 1081, 0, 500, 2, 1, ',' ); // hi-IN
        register( 26, 1250, 500, 10082, 852, ';' ); // hr
        register( 4122, 1250, 870, 10082, 852, ';' ); // hr-BA
        register( 1050, 1250, 500, 10082, 852, ';' ); // hr-HR
        register( 1070, 1252, 870, 10000, 850, ';' ); // hsb-DE
        register( 14, 1250, 500, 10029, 852, ';' ); // hu
        register( 1038, 1250, 500, 10029, 852, ';' ); // hu-HU
        register( 43, 0, 500, 2, 1, ',' ); // hy
        register( 1067, 0, 500, 2, 1, ',' ); // hy-AM
        register( 33, 1252, 500, 10000, 850, ';' ); // id
        register( 1057, 1252, 500, 10000, 850, ';' ); // id-ID
        // Registered by number only. lcidMap has no name with this id, so it is reached only
        // through the int constructor, which keeps the number even though its locale falls back to
        // the empty name.
        register( 1136, 1252, 37, 10000, 437, ',' );
        // Like the line above, this id has no name in lcidMap and is reachable only through the
        // int constructor.
        register( 1144, 0, 500, 2, 1, ',' );
        register( 15, 1252, 20871, 10079, 850, ';' ); // is
        register( 1039, 1252, 20871, 10079, 850, ';' ); // is-IS
        register( 16, 1252, 20280, 10000, 850, ';' ); // it
        register( 2064, 1252, 500, 10000, 850, ';' ); // it-CH
        register( 1040, 1252, 20280, 10000, 850, ';' ); // it-IT
        register( 1117, 0, 500, 2, 1, ',' ); // iu-Cans-CA
        register( 2141, 1252, 37, 10000, 437, ',' ); // iu-Latn-CA
        register( 17, 932, 20290, 10001, 932, ',' ); // ja
        register( 1041, 932, 20290, 10001, 932, ',' ); // ja-JP
        register( 55, 0, 500, 2, 1, ';' ); // ka
        register( 1079, 0, 500, 2, 1, ';' ); // ka-GE
        register( 63, 1251, 20880, 10007, 866, ';' ); // kk
        register( 1087, 1251, 20880, 10007, 866, ';' ); // kk-KZ
        register( 1135, 1252, 20277, 10000, 850, ';' ); // kl-GL
        register( 1107, 0, 500, 2, 1, ',' ); // km-KH
        register( 75, 0, 500, 2, 1, ',' ); // kn
        register( 1099, 0, 500, 2, 1, ',' ); // kn-IN
        register( 18, 949, 20833, 10003, 949, ',' ); // ko
        register( 87, 0, 500, 2, 1, ',' ); // kok
        register( 1111, 0, 500, 2, 1, ',' ); // kok-IN
        register( 1042, 949, 20833, 10003, 949, ',' ); // ko-KR
        register( 64, 1251, 20880, 10007, 866, ';' ); // ky
        register( 1088, 1251, 20880, 10007, 866, ';' ); // ky-KG
        register( 1134, 1252, 20297, 10000, 850, ';' ); // lb-LU
        register( 1108, 0, 500, 2, 1, ',' ); // lo-LA
        register( 39, 1257, 500, 10029, 775, ';' ); // lt
        register( 1063, 1257, 500, 10029, 775, ';' ); // lt-LT
        register( 38, 1257, 500, 10029, 775, ';' ); // lv
        register( 1062, 1257, 500, 10029, 775, ';' ); // lv-LV
        register( 1153, 0, 500, 2, 1, ',' ); // mi-NZ
        register( 47, 1251, 500, 10007, 866, ';' ); // mk
        register( 1071, 1251, 500, 10007, 866, ';' ); // mk-MK
        register( 1100, 0, 500, 2, 1, ',' ); // ml-IN
        register( 80, 1251, 20880, 10007, 866, ';' ); // mn
        register( 1104, 1251, 20880, 10007, 866, ';' ); // mn-MN
        register( 2128, 0, 500, 2, 1, ',' ); // mn-Mong-CN
        register( 1148, 1252, 37, 10000, 850, ',' ); // moh-CA
        register( 78, 0, 500, 2, 1, ',' ); // mr
        register( 1102, 0, 500, 2, 1, ',' ); // mr-IN
        register( 62, 1252, 500, 10000, 850, ';' ); // ms
        register( 2110, 1252, 500, 10000, 850, ';' ); // ms-BN
        register( 1086, 1252, 500, 10000, 850, ';' ); // ms-MY
        register( 1082, 0, 500, 2, 1, ',' ); // mt-MT
        register( 1044, 1252, 20277, 10000, 850, ';' ); // nb-NO
        register( 1121, 0, 500, 2, 1, ',' ); // ne-NP
        register( 19, 1252, 500, 10000, 850, ';' ); // nl
        register( 2067, 1252, 500, 10000, 850, ';' ); // nl-BE
        register( 1043, 1252, 500, 10000, 850, ';' ); // nl-NL
        register( 2068, 1252, 20277, 10000, 850, ';' ); // nn-NO
        register( 20, 1252, 20277, 10000, 850, ';' ); // no
        register( 1132, 1252, 500, 10000, 850, ',' ); // nso-ZA
        register( 1154, 1252, 20297, 10000, 850, ';' ); // oc-FR
        register( 1096, 0, 500, 2, 1, ',' ); // or-IN
        register( 70, 0, 500, 2, 1, ',' ); // pa
        register( 1094, 0, 500, 2, 1, ',' ); // pa-IN
        register( 21, 1250, 20880, 10029, 852, ';' ); // pl
        register( 1045, 1250, 20880, 10029, 852, ';' ); // pl-PL
        register( 1164, 1256, 20420, 10004, 720, ';' ); // prs-AF
        register( 1123, 0, 500, 2, 1, ';' ); // ps-AF
        register( 22, 1252, 500, 10000, 850, ';' ); // pt
        register( 1046, 1252, 500, 10000, 850, ';' ); // pt-BR
        register( 2070, 1252, 500, 10000, 850, ';' ); // pt-PT
        register( 1158, 1252, 20284, 10000, 850, ',' ); // qut-GT
        register( 1131, 1252, 20284, 10000, 850, ',' ); // quz-BO
        register( 2155, 1252, 20284, 10000, 850, ',' ); // quz-EC
        register( 3179, 1252, 20284, 10000, 850, ',' ); // quz-PE
        register( 1047, 1252, 20273, 10000, 850, ';' ); // rm-CH
        register( 24, 1250, 20880, 10029, 852, ';' ); // ro
        register( 1048, 1250, 20880, 10029, 852, ';' ); // ro-RO
        register( 25, 1251, 20880, 10007, 866, ';' ); // ru
        register( 1049, 1251, 20880, 10007, 866, ';' ); // ru-RU
        register( 1159, 1252, 37, 10000, 437, ';' ); // rw-RW
        register( 79, 0, 500, 2, 1, ',' ); // sa
        register( 1157, 1251, 20880, 10007, 866, ';' ); // sah-RU
        register( 1103, 0, 500, 2, 1, ',' ); // sa-IN
        register( 3131, 1252, 20278, 10000, 850, ';' ); // se-FI
        register( 1083, 1252, 20277, 10000, 850, ';' ); // se-NO
        register( 2107, 1252, 20278, 10000, 850, ';' ); // se-SE
        register( 1115, 0, 500, 2, 1, ',' ); // si-LK
        register( 27, 1250, 20880, 10029, 852, ';' ); // sk
        register( 1051, 1250, 20880, 10029, 852, ';' ); // sk-SK
        register( 36, 1250, 20880, 10029, 852, ';' ); // sl
        register( 1060, 1250, 20880, 10029, 852, ';' ); // sl-SI
        register( 6203, 1252, 20277, 10000, 850, ';' ); // sma-NO
        register( 7227, 1252, 20278, 10000, 850, ';' ); // sma-SE
        register( 4155, 1252, 20277, 10000, 850, ';' ); // smj-NO
        register( 5179, 1252, 20278, 10000, 850, ';' ); // smj-SE
        register( 9275, 1252, 20278, 10000, 850, ';' ); // smn-FI
        register( 8251, 1252, 20278, 10000, 850, ';' ); // sms-FI
        register( 28, 1250, 20880, 10029, 852, ';' ); // sq
        register( 1052, 1250, 20880, 10029, 852, ';' ); // sq-AL
        register( 31770, 1251, 21025, 10007, 855, ';' ); // sr
        register( 7194, 1251, 21025, 10007, 855, ';' ); // sr-Cyrl-BA
        register( 3098, 1251, 21025, 10007, 855, ';' ); // sr-Cyrl-CS
        register( 12314, 1251, 21025, 10007, 855, ';' ); // sr-Cyrl-ME
        register( 10266, 1251, 21025, 10007, 855, ';' ); // sr-Cyrl-RS
        register( 6170, 1250, 870, 10082, 852, ';' ); // sr-Latn-BA
        register( 2074, 1250, 500, 10029, 852, ';' ); // sr-Latn-CS
        register( 11290, 1250, 500, 10029, 852, ';' ); // sr-Latn-ME
        register( 9242, 1250, 500, 10029, 852, ';' ); // sr-Latn-RS
        register( 29, 1252, 20278, 10000, 850, ';' ); // sv
        register( 2077, 1252, 20278, 10000, 850, ';' ); // sv-FI
        register( 1053, 1252, 20278, 10000, 850, ';' ); // sv-SE
        register( 65, 1252, 500, 10000, 437, ',' ); // sw
        register( 1089, 1252, 500, 10000, 437, ',' ); // sw-KE
        register( 90, 0, 500, 2, 1, ',' ); // syr
        register( 1114, 0, 500, 2, 1, ',' ); // syr-SY
        register( 73, 0, 500, 2, 1, ',' ); // ta
        register( 1097, 0, 500, 2, 1, ',' ); // ta-IN
        register( 74, 0, 500, 2, 1, ',' ); // te
        register( 1098, 0, 500, 2, 1, ',' ); // te-IN
        register( 1064, 1251, 20880, 10007, 866, ';' ); // tg-Cyrl-TJ
        register( 30, 874, 20838, 10021, 874, ',' ); // th
        register( 1054, 874, 20838, 10021, 874, ',' ); // th-TH
        register( 1090, 1250, 20880, 10029, 852, ';' ); // tk-TM
        register( 1074, 1252, 500, 10000, 850, ',' ); // tn-ZA
        register( 31, 1254, 20905, 10081, 857, ';' ); // tr
        register( 1055, 1254, 20905, 10081, 857, ';' ); // tr-TR
        register( 68, 1251, 20880, 10007, 866, ';' ); // tt
        register( 1092, 1251, 20880, 10007, 866, ';' ); // tt-RU
        register( 2143, 1252, 20297, 10000, 850, ';' ); // tzm-Latn-DZ
        register( 1152, 1256, 20420, 10004, 720, ',' ); // ug-CN
        register( 34, 1251, 500, 10017, 866, ';' ); // uk
        register( 1058, 1251, 500, 10017, 866, ';' ); // uk-UA
        register( 32, 1256, 20420, 10004, 720, ';' ); // ur
        register( 1056, 1256, 20420, 10004, 720, ';' ); // ur-PK
        register( 67, 1254, 500, 10029, 857, ';' ); // uz
        register( 2115, 1251, 20880, 10007, 866, ';' ); // uz-Cyrl-UZ
        register( 1091, 1254, 500, 10029, 857, ';' ); // uz-Latn-UZ
        register( 42, 1258, 500, 10000, 1258, ',' ); // vi
        register( 1066, 1258, 500, 10000, 1258, ',' ); // vi-VN
        register( 1160, 1252, 20297, 10000, 850, ';' ); // wo-SN
        register( 1076, 1252, 500, 10000, 850, ',' ); // xh-ZA
        register( 1130, 1252, 37, 10000, 437, ',' ); // yo-NG
        register( 4, 936, 500, 10008, 936, ',' ); // zh
        register( 31748, 950, 500, 10002, 950, ',' ); // zh-CHT
        register( 2052, 936, 500, 10008, 936, ',' ); // zh-CN
        register( 3076, 950, 500, 10002, 950, ',' ); // zh-HK
        register( 5124, 950, 500, 10002, 950, ',' ); // zh-MO
        register( 4100, 936, 500, 10008, 936, ',' ); // zh-SG
        register( 1028, 950, 500, 10002, 950, ',' ); // zh-TW
        register( 1077, 1252, 500, 10000, 850, ',' ); // zu-ZA
        
        // Captured once. Code that needs the default after Locale.setDefault must construct a new
        // instance itself.
        currentCulture = new BoundarySeed( Locale.getDefault() );
        currentUiCulture = new BoundarySeed( Locale.getDefault() );
        new BoundarySeed( Locale.getDefault() );
        // The invariant instance is built from a ready Locale, so its id is left at -1 and
        // resolved by name on first getLcid.
        invariantCulture = new BoundarySeed( InvariantCultureHolder.invariantLocale );
        new BoundarySeed( new Locale( "ru", "RU" ) );
        
        // en-US and en-GB are built from Locale objects, not ids. Their ids come from lcidMap on
        // first getLcid, for example "en-US" gives 1033.
        enUsCulture = new BoundarySeed( new Locale( "en", "US" ) );
        enGbCulture = new BoundarySeed( new Locale( "en", "GB" ) );
    } // end static block
    

    /**
     * Wraps one row of the table in a NumberHelper and stores it under the boxed id. Calling it
     * again with the same id replaces the earlier row, and nothing here checks that the id exists
     * in lcidMap.
     */
    private static void register(int lcid, int ansiCodePage, int ebcdicCodePage, int macCodePage, int oemCodePage, char listSeparator)
    {       
        NumberFormat.NumberHelper textInfoData = new NumberFormat.NumberHelper( 
                                                            ansiCodePage,
                                                            ebcdicCodePage,
                                                            macCodePage,
                                                            oemCodePage,
                                                            listSeparator );

        textInfoMap.put(_Integer.valueOf(lcid), textInfoData);
    }
    

    /**
     * Used only inside this class for instances whose Locale is already known. It leaves the id
     * unresolved at -1.
     */
    private BoundarySeed( Locale loc )
    {
        locale = loc;
    }


    /**
     * Resolves the id to a name first, then keeps the given id, so getLcid returns it without a
     * lookup whenever it is zero or more. Example: 9999 has no name, so the locale is empty and
     * the id stays 9999; getTextInfo then throws because 9999 is not registered. A negative id
     * such as -5 also gives the empty name, but getLcid then ignores -5 and looks up "", getting
     * 127.
     */
    public BoundarySeed( int lcid )
    {
        this( nameForLcid( lcid ) );
        this.lcid = _Integer.valueOf( lcid );
    }
    

    /**
     * Linear scan over every entry, so each int construction costs time proportional to the map
     * size. When several names share the id, the first one met in HashMap order wins, and that
     * order is unspecified.
     */
    private static String nameForLcid( int lcid )
    {
        for ( Iterator iter = lcidMap.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry match = (Map.Entry) iter.next();
            
            if ( ( (Integer) match.getValue() ).intValue() == lcid )
                return (String) match.getKey();
        }
        // An unknown id yields the empty name, which the string constructor turns into a Locale
        // with empty language, country and variant.
        return "";
    }
    

    // name is "language", "language-country" or "language-variant-country"
    private BoundarySeed( String name )
    {
        String language = "";
        String country = "";
        String variant = "";
        
        int indexOf;      
        
        if ( ( indexOf = name.indexOf( '-' ) ) >= 0 )
        {
            language = name.substring( 0, indexOf );
            int indexOf1;
            
            // Country first takes everything after the first hyphen. Only if that remainder holds
            // another hyphen is it split into variant and country.
            if ( ( indexOf1 = ( country = name.substring( indexOf + 1 ) ).indexOf( '-' ) ) >= 0 )
            {
                variant = country.substring( 0, indexOf1 );
                country = country.substring( indexOf1 + 1 );
            }
        }
        else
        {
            language = name;    
        }
        // Locale normalises the case of language and country, so getLocaleName may not return the
        // exact spelling that was parsed. The lcidMap keys are written in the forms Locale
        // produces, such as lowercase language and uppercase country.
        locale = new Locale( language, country, variant );
    }
    

    /**
     * Returns a new provider on every call, unlike the text and compare helpers, which are cached
     * per instance.
     */
    public final CalendarBase getCalendar()
    {
        return new GregorianCalendarProvider( locale );
    }
    
    
    /**
     * Returns the instance fixed at class load, not one tracking the current default locale.
     */
    public static BoundarySeed getCurrent()
    {
        return currentCulture;
    }
    
    
    public static BoundarySeed getCurrentUi()
    {
        return currentUiCulture;
    }
    
    
    public static BoundarySeed getInvariant()
    {
        return invariantCulture;
    }
    
    
    public static BoundarySeed getEnUs()
    {
        return enUsCulture;
    }
    
    
    public static BoundarySeed getEnGb()
    {
        return enGbCulture;
    }
    

    public final Locale getLocale()
    {
        return locale;
    }
    
    
    /**
     * Language and country named in English, e.g. en-US gives "English (United States)". A locale
     * without a country gives "English ()".
     */
    public final String getDisplayName()
    {
        return locale.getDisplayLanguage(Locale.ENGLISH) + " (" + locale.getDisplayCountry(Locale.ENGLISH) + ")"; 
    }
    
    
    /**
     * Resolves the id lazily: a stored value of zero or more is returned directly; otherwise the
     * name from getLocaleName is looked up and cached in the field. Example: the en-GB instance
     * starts at -1, looks up "en-GB" and caches 2057.
     */
    public final int getLcid()
    {
        if ( lcid.intValue() >= 0 )
            return lcid.intValue();
        
        // Assigning the lookup result straight to the field means a miss stores null before the
        // throw, so a later call would itself fail on that null.
        lcid = (Integer) lcidMap.get( getLocaleName() );
        // A name absent from lcidMap, such as a default locale that isn't listed, throws here.
        // getTextInfo shares this failure because it calls getLcid first.
        if ( lcid == null )
            throw new NullPointerException();
        
        return lcid.intValue();    
    }
    
    
    /**
     * Builds the lcidMap key in the same language-variant-country order that the string
     * constructor parses, so "az-Cyrl-AZ" round-trips. The variant is added only when a country is
     * present, so a locale with a variant but no country yields just the language.
     */
    public final String getLocaleName()
    {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        
        String name = language;
        if ( !com.aspose.ms.System.StringHelper.isNullOrEmpty( country ))
        {
            if ( !com.aspose.ms.System.StringHelper.isNullOrEmpty( variant ))
                name += ( "-" + variant );
            name += ( "-" + country );
        }
        return name;
    }
    
    
    /**
     * Language and country named in the locale's own language. Unlike getDisplayName, there is no
     * space before the parenthesis.
     */
    public final String getNativeName()
    {
        return locale.getDisplayLanguage(locale) + "(" + locale.getDisplayCountry(locale) + ")";
    }
    
    
    /**
     * Cache for getTextInfo. This is the package's NumberFormat, not java.text.NumberFormat,
     * because only DecimalFormat is imported from java.text.
     */
    private NumberFormat numberFormat = null;
    
    /**
     * Builds the helper once from the id and the registered row, then returns the same object.
     * Example: a "ga-IE" instance resolves id 2108, finds the row registered under the "ga"
     * comment and keeps the helper.
     */
    public final NumberFormat getTextInfo()
    {
        if ( this.numberFormat == null )
        {   
            // A failed id lookup throws here, before the table is consulted, and leaves
            // numberFormat null so the next call retries.
            int lcid = this.getLcid();
            NumberFormat.NumberHelper textInfoData = (NumberFormat.NumberHelper) textInfoMap.get( _Integer.valueOf( lcid ) );

            // Reached when the name has an id but no register row for it. The message carries the
            // locale name to show which culture lacks data.
            if (textInfoData == null)
                throw new NullPointerException("textInfoData is null for " + getLocaleName());
            
            this.numberFormat = new NumberFormat(this, lcid, textInfoData);
        }
        return this.numberFormat;
    }
    
    
    /**
     * One new instance per key of lcidMap, including the empty name, so names sharing an id give
     * separate instances. The array order follows HashMap iteration and is unspecified, and each
     * instance resolves its id lazily.
     */
    public static BoundarySeed[] getAllCultures()
    {
        ArrayList list = new ArrayList();
        
        for ( Iterator iterator =
                lcidMap.entrySet().iterator(); iterator.hasNext(); )
        {
            Map.Entry each = (Map.Entry) iterator.next();
            list.add( new BoundarySeed( (String) each.getKey() ) );
        }

        return (BoundarySeed[]) list.toArray( new BoundarySeed[ list.size() ] );
    }
    
    
    /**
     * A fresh SimpleDateFormat per call, using the wrapped locale's symbols for month and day
     * names. An invalid pattern throws IllegalArgumentException from the JDK.
     */
    public final DateFormat getDateFormat( String pattern )
    {
        return new SimpleDateFormat( pattern, locale );
    }


    /**
     * Starts from the integer format so grouping is off, then replaces the pattern. The pattern is
     * read in localized form, so its symbols must be those of this locale; in a German locale, for
     * example, ',' is the decimal separator.
     */
    public final DecimalFormat getDecimalFormat( String pattern )
    {
        DecimalFormat format = getIntegerFormat(); 
        format.applyLocalizedPattern( pattern );
        return format;
    }


    /**
     * The cast throws ClassCastException if the locale's provider returns a NumberFormat that
     * isn't a DecimalFormat. Grouping is turned off so 12345 formats as "12345" rather than with
     * separators.
     */
    public final DecimalFormat getIntegerFormat()
    {   
        DecimalFormat integerInstance = (DecimalFormat)DecimalFormat.getIntegerInstance( locale );
        integerInstance.setGroupingUsed( false );
        return integerInstance;
    }


    /**
     * Same string as the lcidMap key, e.g. "sr-Latn-RS", so toString output can be fed back to the
     * string constructor.
     */
    public final String toString()
    {
        return this.getLocaleName();
    }


    /**
     * Compares only locales, so new BoundarySeed(1033) equals getEnUs(): 1033 resolves to "en-US",
     * giving the same Locale. Cached ids and helpers are ignored.
     */
    public final boolean equals( Object o )
    {
        if ( !( o instanceof BoundarySeed ) )
            return false;
        BoundarySeed other = (BoundarySeed) o;
        return other.locale.equals( locale );
    }


    /**
     * Derived from the locale alone, which keeps it consistent with equals.
     */
    public final int hashCode()
    {
        return locale.hashCode();
    }


    /**
     * Lazily built by getCompareInfo and kept for the life of this instance.
     */
    private CompareInfo compareInfo;


    /**
     * Creates the compare helper on first use, passing this instance, and returns the same object
     * on every later call.
     */
    public final CompareInfo getCompareInfo()
    {
        if ( null == compareInfo )
            compareInfo = new CompareInfo( this );
        return compareInfo;
    }
}
