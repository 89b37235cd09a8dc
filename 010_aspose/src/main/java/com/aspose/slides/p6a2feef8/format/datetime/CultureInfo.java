/*
 * Models a culture identified by an integer id and a name, and builds its date/time and number
 * formatting objects from CultureRegistry data. Two static tables drive it: lcidByName maps names
 * to ids (validLcids is its value set), and info holds per-id text data stored by InstallCulture.
 * Both must be filled before the shared read-only invariant culture (id 127, name "") is built at
 * the end of static initialization. Each constructor resolves name and id, checks the id against
 * isSupportedId and calls initialize, which fills formats eagerly for specific cultures and leaves
 * neutral ones to the lazy getters. getCultureByName and getCultureById share instances through
 * two caches guarded by cacheLock, while fromLocale and toLocale convert to and from
 * java.util.Locale.
 */
package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.support.fileio.globalization.CultureData;
import com.aspose.slides.internal.support.fileio.globalization.CultureRegistry;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.FormatProvider;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.ManagedThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as a FormatProvider through adapt, which hands out the number or date/time format object,
 * and supports copying through copy and deepClone.
 */
public class CultureInfo implements DeepCloneable, FormatProvider, Cloneable {
    /**
     * Despite its name, initialize overwrites this with whether the culture's own id is in the
     * neutral-id list, and copy carries it to clones; the default true survives only on the
     * private constructor's path.
     */
    private boolean fallbackEnabled = true;
    /**
     * Rule set from CultureRegistry.getRule, set by initialize and recomputed by getCalendar
     * whenever it is null; copy shares the same object with the clone.
     */
    private Calendar calendar;
    /**
     * Filled lazily by getCalendars from CultureRegistry.getRuleSet; copy gives the clone its own
     * array holding the same elements.
     */
    private Calendar[] calendars;
    /**
     * Built lazily by getTextInfo from the info table; copy clones it for the new instance.
     */
    BoundsShapeRecord textInfo = null;
    // Caches of shared cultures, keyed by lower-case name and by id.
    private static HashMap cultureNames = new HashMap();
    /**
     * Companion of cultureNames keyed by integer id; getCultureByName and getCultureById always
     * update both maps together, so a cached culture is reachable by name or by id.
     */
    private static HashMap cultureIds = new HashMap();
    /**
     * Guards every read and write of cultureNames and cultureIds; each cache method holds it
     * across lookup, construction and insertion, so two threads cannot create two instances for
     * the same key.
     */
    private static Object cacheLock = new Object();
    /**
     * Kept exactly as the caller passed it in the String constructors or as found in lcidByName in
     * the int constructor, so its case can differ from the table: "EN-us" keeps that spelling
     * while its id still resolves to 1033.
     */
    private String name;
    /**
     * Boxed so the private constructor can leave it null; isUserOverride reports a null value as
     * false.
     */
    private Boolean userOverride;
    /**
     * Created lazily by getDateTimeFormat with this culture as argument; copy does not carry it
     * over.
     */
    KeyEnumerator keyEnumerator;

    /**
     * Set to true only for the invariant instance in the shown code; copy does not transfer it, so
     * every clone starts with false.
     */
    private boolean readOnly = false;
    // When false, a neutral culture is initialized with the data of its specific culture.
    private boolean isNeutral = true;
    /**
     * Cache for toLocale, built from name on the first call and reused afterwards.
     */
    private Locale locale = null;

    /**
     * Cached object returned by getNumberFormat; initialize fills it for cultures that can format,
     * otherwise it stays null until the getter builds it.
     */
    private DateTimeFormatInfo dateFormat = null;
    /**
     * -1 only until a constructor resolves the real id; every public constructor overwrites it
     * before validation runs.
     */
    private Integer lcid = -1;
    /**
     * Cached object returned by getCompareInfo; initialize fills it for cultures that can format,
     * and the getter creates it lazily otherwise.
     */
    private NumberFormatInfo numberFormat;

    /**
     * Used only by copy, which assigns the fields directly afterwards; until then userOverride is
     * null and lcid is -1.
     */
    private CultureInfo() {
    }

    /**
     * Delegates with userOverride true.
     */
    public CultureInfo(int lcid) {
        this(lcid, true);
    }

    /**
     * getNameById runs before isSupportedId, so an id missing from lcidByName is rejected there:
     * negative ids throw ArgumentOutOfRangeException and other unknown ids ArgumentException. For
     * example 1034 appears in the supported list but has no name, so it fails at this first step.
     */
    public CultureInfo(int lcid, boolean userOverride) {
        this.name = getNameById(lcid);
        this.lcid = lcid;
        this.userOverride = userOverride;
        // Second validation against the hard-coded supported list; an id must pass both lookups
        // before initialize runs.
        if (!isSupportedId(this.lcid)) {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", this.lcid));
        }
        // Passes the validated field; initialize may switch to a specific id internally but never
        // changes this.lcid.
        initialize(this.lcid);

    }

    /**
     * Delegates with userOverride true.
     */
    public CultureInfo(String name) {
        this(name, true);
    }

    /**
     * getIdByName throws ArgumentNullException3 on null and maps "" straight to 127, so new
     * CultureInfo("") carries the invariant id and name but is a separate instance that is not
     * read-only.
     */
    public CultureInfo(String name, boolean userOverride) {
        this.name = name;
        this.userOverride = userOverride;
        this.lcid = getIdByName(name);
        if (!isSupportedId(lcid)) {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", lcid));
        }
        initialize(lcid);
    }

    /**
     * Package-private path used by fromLocale: isNeutral is assigned before initialize, so passing
     * false for a neutral name such as "de" (id 7) makes initialize take its formats from the
     * specific culture that CultureRegistry.specificIdOf returns, instead of leaving them null.
     * userOverride is always true here.
     */
    CultureInfo(boolean neutral, String name) {
        this.isNeutral = neutral;
        this.name = name;
        this.userOverride = true;
        this.lcid = getIdByName(name);
        if (!isSupportedId(lcid)) {
            throw new ArgumentException("Culture ID: " + lcid + " is not a supported culture");
        }
        initialize(lcid);
    }

    /**
     * Case table for the flags: a specific id builds both formats from its own registry data; a
     * neutral id with isNeutral true leaves numberFormat and dateFormat null, so getCompareInfo
     * later throws and getNumberFormat builds lazily; a neutral id with isNeutral false builds
     * both from the specific id. The invariant id 127 is not in the neutral list, so it takes the
     * first branch.
     */
    private void initialize(int lcid) {
        // Calendar comes from the culture's own id, taken before any substitution below.
        this.calendar = CultureRegistry.getRule(lcid);
        this.fallbackEnabled = IsNeutralId(lcid);
        if (fallbackEnabled && !isNeutral) {
            // Only the local parameter changes, so NumberFormatInfo and CultureData below use the
            // specific id while the field and setCalendarType keep the original id; for "de" with
            // isNeutral false, the formats come from specificIdOf(7) but the calendar type stays
            // tied to 7.
            lcid = CultureRegistry.specificIdOf(lcid);
        }
        // True for specific ids, and for neutral ids only when isNeutral is false; neutral
        // cultures from the public constructors skip all of the format building.
        if (!fallbackEnabled || !isNeutral) {
            this.numberFormat = new NumberFormatInfo(lcid, false);

            // Each setter copies one field of the registry's CultureData into the new
            // DateTimeFormatInfo; getNumberFormat repeats the same list for its lazy path, so a
            // field added here must also be added there or the two paths will produce different
            // objects.
            this.dateFormat = new DateTimeFormatInfo(false);
            // Looked up with the possibly substituted id, so a neutral culture created with
            // isNeutral false gets the names and patterns of its specific culture.
            CultureData cult = CultureRegistry.getCulture(lcid);
            dateFormat.setCalendarWeekRule(cult.data.calendarWeekRule);
            dateFormat.setFirstDayOfWeek(cult.data.firstDayOfWeek);

            dateFormat.setEraNames(cult.data.eraNames);
            dateFormat.setAbbreviatedEraNames(cult.data.abbreviatedEraNames);

            dateFormat.setAbbreviatedDayNames(cult.data.abbreviatedDayNames);
            dateFormat.setAbbreviatedMonthGenitiveNames(cult.data.abbreviatedMonthGenitiveNames);
            dateFormat.setAbbreviatedMonthNames(cult.data.abbreviatedMonthNames);
            dateFormat.setDayNames(cult.data.dayNames);
            dateFormat.setMonthGenitiveNames(cult.data.monthGenitiveNames);
            dateFormat.setMonthNames(cult.data.monthNames);
            dateFormat.setShortestDayNames(cult.data.shortestDayNames);

            dateFormat.setAmDesignator(cult.data.amDesignator);
            dateFormat.setPmDesignator(cult.data.pmDesignator);

            dateFormat.setShortDatePattern(cult.data.shortDatePattern);
            dateFormat.setTimeSeparator(cult.data.timeSeparator);
            dateFormat.setSortableDateTimePattern(cult.data.sortableDateTimePattern);
            dateFormat.setShortTimePattern(cult.data.shortTimePattern);
            dateFormat.setYearMonthPattern(cult.data.yearMonthPattern);
            dateFormat.setLongTimePattern(cult.data.longTimePattern);
            dateFormat.setMonthDayPattern(cult.data.monthDayPattern);
            dateFormat.setRfc1123PatternValue(cult.data.rfc1123PatternValue);
            dateFormat.setUniversalSortableDateTimePattern(cult.data.universalSortableDateTimePattern);
            dateFormat.setSortableDateTimePatternValue(cult.data.sortableDateTimePatternValue);
            dateFormat.setFullDateTimePattern(cult.data.fullDateTimePattern);
            dateFormat.setRfc1123Pattern(cult.data.rfc1123Pattern);
            dateFormat.setAllPatterns(cult.data.allPatterns);
            dateFormat.setPatternsByFormatChar(cult.data.patternsByFormatChar);
            // Uses this.lcid rather than the local parameter, so the calendar type always follows
            // the culture's own id.
            dateFormat.setCalendarType(this.lcid);
        }
    }

    /**
     * Name-to-id table; getIdByName tries an exact key first and then a case-insensitive match.
     * "ns-ZA" and "nso-ZA" both map to 1132, so getNameById(1132) returns whichever of the two
     * HashMap iteration reaches first.
     */
    private static HashMap lcidByName = new HashMap();

    static {
        // Empty name is the invariant culture; getIdByName returns the same 127 for "" without
        // consulting the map.
        lcidByName.put("", 127);
        lcidByName.put("af", 54);
        lcidByName.put("af-ZA", 1078);
        lcidByName.put("am-ET", 1118);
        lcidByName.put("ar", 1);
        lcidByName.put("ar-AE", 14337);
        lcidByName.put("ar-BH", 15361);
        lcidByName.put("ar-DZ", 5121);
        lcidByName.put("ar-EG", 3073);
        lcidByName.put("ar-IQ", 2049);
        lcidByName.put("ar-JO", 11265);
        lcidByName.put("ar-KW", 13313);
        lcidByName.put("ar-LB", 12289);
        lcidByName.put("ar-LY", 4097);
        lcidByName.put("ar-MA", 6145);
        lcidByName.put("arn-CL", 1146);
        lcidByName.put("ar-OM", 8193);
        lcidByName.put("ar-QA", 16385);
        lcidByName.put("ar-SA", 1025);
        lcidByName.put("ar-SY", 10241);
        lcidByName.put("ar-TN", 7169);
        lcidByName.put("ar-YE", 9217);
        lcidByName.put("as-IN", 1101);
        lcidByName.put("az", 44);
        lcidByName.put("az-Cyrl-AZ", 2092);
        lcidByName.put("az-Latn-AZ", 1068);
        lcidByName.put("ba-RU", 1133);
        lcidByName.put("be", 35);
        lcidByName.put("be-BY", 1059);
        lcidByName.put("bg", 2);
        lcidByName.put("bg-BG", 1026);
        lcidByName.put("bn-BD", 2117);
        lcidByName.put("bn-IN", 1093);
        lcidByName.put("bo-CN", 1105);
        lcidByName.put("br-FR", 1150);
        lcidByName.put("bs-Cyrl-BA", 8218);
        lcidByName.put("bs-Latn-BA", 5146);
        lcidByName.put("ca", 3);
        lcidByName.put("ca-ES", 1027);
        lcidByName.put("co-FR", 1155);
        lcidByName.put("cs", 5);
        lcidByName.put("cs-CZ", 1029);
        lcidByName.put("cy-GB", 1106);
        lcidByName.put("da", 6);
        lcidByName.put("da-DK", 1030);
        lcidByName.put("de", 7);
        lcidByName.put("de-AT", 3079);
        lcidByName.put("de-CH", 2055);
        lcidByName.put("de-DE", 1031);
        lcidByName.put("de-LI", 5127);
        lcidByName.put("de-LU", 4103);
        lcidByName.put("dsb-DE", 2094);
        lcidByName.put("dv", 101);
        lcidByName.put("dv-MV", 1125);
        lcidByName.put("el", 8);
        lcidByName.put("el-GR", 1032);
        lcidByName.put("en", 9);
        lcidByName.put("en-029", 9225);
        lcidByName.put("en-AU", 3081);
        lcidByName.put("en-BZ", 10249);
        lcidByName.put("en-CA", 4105);
        lcidByName.put("en-GB", 2057);
        lcidByName.put("en-IE", 6153);
        lcidByName.put("en-IN", 16393);
        lcidByName.put("en-JM", 8201);
        lcidByName.put("en-MY", 17417);
        lcidByName.put("en-NZ", 5129);
        lcidByName.put("en-PH", 13321);
        lcidByName.put("en-SG", 18441);
        lcidByName.put("en-TT", 11273);
        lcidByName.put("en-US", 1033);
        lcidByName.put("en-ZA", 7177);
        lcidByName.put("en-ZW", 12297);
        lcidByName.put("es", 10);
        lcidByName.put("es-AR", 11274);
        lcidByName.put("es-BO", 16394);
        lcidByName.put("es-CL", 13322);
        lcidByName.put("es-CO", 9226);
        lcidByName.put("es-CR", 5130);
        lcidByName.put("es-DO", 7178);
        lcidByName.put("es-EC", 12298);
        lcidByName.put("es-ES", 3082);
        lcidByName.put("es-GT", 4106);
        lcidByName.put("es-HN", 18442);
        lcidByName.put("es-MX", 2058);
        lcidByName.put("es-NI", 19466);
        lcidByName.put("es-PA", 6154);
        lcidByName.put("es-PE", 10250);
        lcidByName.put("es-PR", 20490);
        lcidByName.put("es-PY", 15370);
        lcidByName.put("es-SV", 17418);
        lcidByName.put("es-US", 21514);
        lcidByName.put("es-UY", 14346);
        lcidByName.put("es-VE", 8202);
        lcidByName.put("et", 37);
        lcidByName.put("et-EE", 1061);
        lcidByName.put("eu", 45);
        lcidByName.put("eu-ES", 1069);
        lcidByName.put("fa", 41);
        lcidByName.put("fa-IR", 1065);
        lcidByName.put("fi", 11);
        lcidByName.put("fi-FI", 1035);
        lcidByName.put("fil-PH", 1124);
        lcidByName.put("fo", 56);
        lcidByName.put("fo-FO", 1080);
        lcidByName.put("fr", 12);
        lcidByName.put("fr-BE", 2060);
        lcidByName.put("fr-CA", 3084);
        lcidByName.put("fr-CH", 4108);
        lcidByName.put("fr-FR", 1036);
        lcidByName.put("fr-LU", 5132);
        lcidByName.put("fr-MC", 6156);
        lcidByName.put("fy-NL", 1122);
        lcidByName.put("ga-IE", 2108);
        lcidByName.put("gd-GB", 1169);
        lcidByName.put("gl", 86);
        lcidByName.put("gl-ES", 1110);
        lcidByName.put("gsw-FR", 1156);
        lcidByName.put("gu", 71);
        lcidByName.put("gu-IN", 1095);
        lcidByName.put("ha-Latn-NG", 1128);
        lcidByName.put("he", 13);
        lcidByName.put("he-IL", 1037);
        lcidByName.put("hi", 57);
        lcidByName.put("hi-IN", 1081);
        lcidByName.put("hr", 26);
        lcidByName.put("hr-BA", 4122);
        lcidByName.put("hr-HR", 1050);
        lcidByName.put("hsb-DE", 1070);
        lcidByName.put("hu", 14);
        lcidByName.put("hu-HU", 1038);
        lcidByName.put("hy", 43);
        lcidByName.put("hy-AM", 1067);
        lcidByName.put("id", 33);
        lcidByName.put("id-ID", 1057);
        lcidByName.put("ig-NG", 1136);
        lcidByName.put("ii-CN", 1144);
        lcidByName.put("is", 15);
        lcidByName.put("is-IS", 1039);
        lcidByName.put("it", 16);
        lcidByName.put("it-CH", 2064);
        lcidByName.put("it-IT", 1040);
        lcidByName.put("iu-Cans-CA", 1117);
        lcidByName.put("iu-Latn-CA", 2141);
        lcidByName.put("ja", 17);
        lcidByName.put("ja-JP", 1041);
        lcidByName.put("ka", 55);
        lcidByName.put("ka-GE", 1079);
        lcidByName.put("kk", 63);
        lcidByName.put("kk-KZ", 1087);
        lcidByName.put("kl-GL", 1135);
        lcidByName.put("km-KH", 1107);
        lcidByName.put("kn", 75);
        lcidByName.put("kn-IN", 1099);
        lcidByName.put("ko", 18);
        lcidByName.put("kok", 87);
        lcidByName.put("kok-IN", 1111);
        lcidByName.put("ko-KR", 1042);
        lcidByName.put("ky", 64);
        lcidByName.put("ky-KG", 1088);
        lcidByName.put("lb-LU", 1134);
        lcidByName.put("lo-LA", 1108);
        lcidByName.put("lt", 39);
        lcidByName.put("lt-LT", 1063);
        lcidByName.put("lv", 38);
        lcidByName.put("lv-LV", 1062);
        lcidByName.put("mi-NZ", 1153);
        lcidByName.put("mk", 47);
        lcidByName.put("mk-MK", 1071);
        lcidByName.put("ml-IN", 1100);
        lcidByName.put("mn", 80);
        lcidByName.put("mn-MN", 1104);
        lcidByName.put("mn-Mong-CN", 2128);
        lcidByName.put("moh-CA", 1148);
        lcidByName.put("mr", 78);
        lcidByName.put("mr-IN", 1102);
        lcidByName.put("ms", 62);
        lcidByName.put("ms-BN", 2110);
        lcidByName.put("ms-MY", 1086);
        lcidByName.put("mt-MT", 1082);
        lcidByName.put("nb-NO", 1044);
        lcidByName.put("ne-NP", 1121);
        lcidByName.put("nl", 19);
        lcidByName.put("nl-BE", 2067);
        lcidByName.put("nl-NL", 1043);
        lcidByName.put("nn-NO", 2068);
        lcidByName.put("no", 20);
        lcidByName.put("ns-ZA", 1132);
        lcidByName.put("nso-ZA", 1132);
        lcidByName.put("oc-FR", 1154);
        lcidByName.put("or-IN", 1096);
        lcidByName.put("pa", 70);
        lcidByName.put("pa-IN", 1094);
        lcidByName.put("pl", 21);
        lcidByName.put("pl-PL", 1045);
        lcidByName.put("prs-AF", 1164);
        lcidByName.put("ps-AF", 1123);
        lcidByName.put("pt", 22);
        lcidByName.put("pt-BR", 1046);
        lcidByName.put("pt-PT", 2070);
        lcidByName.put("qut-GT", 1158);
        lcidByName.put("quz-BO", 1131);
        lcidByName.put("quz-EC", 2155);
        lcidByName.put("quz-PE", 3179);
        lcidByName.put("rm-CH", 1047);
        lcidByName.put("ro", 24);
        lcidByName.put("ro-RO", 1048);
        lcidByName.put("ru", 25);
        lcidByName.put("ru-RU", 1049);
        lcidByName.put("rw-RW", 1159);
        lcidByName.put("sa", 79);
        lcidByName.put("sah-RU", 1157);
        lcidByName.put("sa-IN", 1103);
        lcidByName.put("se-FI", 3131);
        lcidByName.put("se-NO", 1083);
        lcidByName.put("se-SE", 2107);
        lcidByName.put("si-LK", 1115);
        lcidByName.put("sk", 27);
        lcidByName.put("sk-SK", 1051);
        lcidByName.put("sl", 36);
        lcidByName.put("sl-SI", 1060);
        lcidByName.put("sma-NO", 6203);
        lcidByName.put("sma-SE", 7227);
        lcidByName.put("smj-NO", 4155);
        lcidByName.put("smj-SE", 5179);
        lcidByName.put("smn-FI", 9275);
        lcidByName.put("sms-FI", 8251);
        lcidByName.put("sq", 28);
        lcidByName.put("sq-AL", 1052);
        lcidByName.put("sr", 31770);
        lcidByName.put("sr-Cyrl-BA", 7194);
        lcidByName.put("sr-Cyrl-CS", 3098);
        lcidByName.put("sr-Cyrl-ME", 12314);
        lcidByName.put("sr-Cyrl-RS", 10266);
        lcidByName.put("sr-Latn-BA", 6170);
        lcidByName.put("sr-Latn-CS", 2074);
        lcidByName.put("sr-Latn-ME", 11290);
        lcidByName.put("sr-Latn-RS", 9242);
        lcidByName.put("sv", 29);
        lcidByName.put("sv-FI", 2077);
        lcidByName.put("sv-SE", 1053);
        lcidByName.put("sw", 65);
        lcidByName.put("sw-KE", 1089);
        lcidByName.put("syr", 90);
        lcidByName.put("syr-SY", 1114);
        lcidByName.put("ta", 73);
        lcidByName.put("ta-IN", 1097);
        lcidByName.put("te", 74);
        lcidByName.put("te-IN", 1098);
        lcidByName.put("tg-Cyrl-TJ", 1064);
        lcidByName.put("th", 30);
        lcidByName.put("th-TH", 1054);
        lcidByName.put("tk-TM", 1090);
        lcidByName.put("tn-ZA", 1074);
        lcidByName.put("tr", 31);
        lcidByName.put("tr-TR", 1055);
        lcidByName.put("tt", 68);
        lcidByName.put("tt-RU", 1092);
        lcidByName.put("tzm-Latn-DZ", 2143);
        lcidByName.put("ug-CN", 1152);
        lcidByName.put("uk", 34);
        lcidByName.put("uk-UA", 1058);
        lcidByName.put("ur", 32);
        lcidByName.put("ur-PK", 1056);
        lcidByName.put("uz", 67);
        lcidByName.put("uz-Cyrl-UZ", 2115);
        lcidByName.put("uz-Latn-UZ", 1091);
        lcidByName.put("vi", 42);
        lcidByName.put("vi-VN", 1066);
        lcidByName.put("wo-SN", 1160);
        lcidByName.put("xh-ZA", 1076);
        lcidByName.put("yo-NG", 1130);
        lcidByName.put("zh-CHS", 4);
        lcidByName.put("zh-CHT", 31748);
        lcidByName.put("zh-CN", 2052);
        lcidByName.put("zh-HK", 3076);
        lcidByName.put("zh-MO", 5124);
        lcidByName.put("zh-SG", 4100);
        lcidByName.put("zh-TW", 1028);
        lcidByName.put("zu-ZA", 1077);
        // Built from the finished table; getNameById tests this set before scanning. A name added
        // above becomes valid here automatically, but its id must also be in isSupportedId, and
        // getTextInfo needs an InstallCulture call for it.
        validLcids = new HashSet(lcidByName.values());
    }

    /**
     * Declared after the static block that assigns it; the declaration has no initializer, so it
     * keeps the set assigned there.
     */
    private static HashSet validLcids;
    /**
     * Id-to-TextInfoData table; its initializer runs before the next static block because it
     * appears earlier in the source, which the InstallCulture calls rely on.
     */
    private static HashMap info = new HashMap();
    /**
     * Shared invariant culture, assigned at the end of the following static block and returned by
     * getInvariant.
     */
    private static CultureInfo invariant;

    static {
        // Arguments follow InstallCulture's parameters: ansICodePage, ebcdicCodePage, macCodePage,
        // olemCodePage, listSeparator, rightToLeft. A second call with the same id would replace
        // the earlier entry in info.
        InstallCulture(127, 1252, 37, 10000, 437, ',', false);
        InstallCulture(54, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1078, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1118, 0, 500, 2, 1, '\u1363', false);
        InstallCulture(1, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(14337, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(15361, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(5121, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(3073, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(2049, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(11265, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(13313, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(12289, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(4097, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(6145, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(1146, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(8193, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(16385, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(1025, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(10241, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(7169, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(9217, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(1101, 0, 500, 2, 1, ',', false);
        InstallCulture(44, 1254, 20905, 10081, 857, ';', false);
        InstallCulture(2092, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1068, 1254, 20905, 10081, 857, ';', false);
        InstallCulture(1133, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(35, 1251, 500, 10007, 866, ';', false);
        InstallCulture(1059, 1251, 500, 10007, 866, ';', false);
        InstallCulture(2, 1251, 20420, 10007, 866, ';', false);
        InstallCulture(1026, 1251, 20420, 10007, 866, ';', false);
        InstallCulture(2117, 0, 500, 2, 1, ',', false);
        InstallCulture(1093, 0, 500, 2, 1, ',', false);
        InstallCulture(1105, 0, 500, 2, 1, ',', false);
        InstallCulture(1150, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(8218, 1251, 870, 10082, 855, ';', false);
        InstallCulture(5146, 1250, 870, 10082, 852, ';', false);
        InstallCulture(3, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1027, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1155, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(5, 1250, 500, 10029, 852, ';', false);
        InstallCulture(1029, 1250, 500, 10029, 852, ';', false);
        InstallCulture(1106, 1252, 20285, 10000, 850, ',', false);
        InstallCulture(6, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(1030, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(7, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(3079, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(2055, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(1031, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(5127, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(4103, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(2094, 1252, 870, 10000, 850, ';', false);
        InstallCulture(101, 0, 500, 2, 1, '\u060c', true);
        InstallCulture(1125, 0, 500, 2, 1, '\u060c', true);
        InstallCulture(8, 1253, 20273, 10006, 737, ';', false);
        InstallCulture(1032, 1253, 20273, 10006, 737, ';', false);
        InstallCulture(9, 1252, 37, 10000, 437, ',', false);
        InstallCulture(9225, 1252, 500, 10000, 850, ',', false);
        InstallCulture(3081, 1252, 500, 10000, 850, ',', false);
        InstallCulture(10249, 1252, 500, 10000, 850, ';', false);
        InstallCulture(4105, 1252, 37, 10000, 850, ',', false);
        InstallCulture(2057, 1252, 20285, 10000, 850, ',', false);
        InstallCulture(6153, 1252, 500, 10000, 850, ',', false);
        InstallCulture(16393, 1252, 37, 10000, 437, ',', false);
        InstallCulture(8201, 1252, 500, 10000, 850, ',', false);
        InstallCulture(17417, 1252, 37, 10000, 437, ',', false);
        InstallCulture(5129, 1252, 500, 10000, 850, ',', false);
        InstallCulture(13321, 1252, 500, 10000, 437, ',', false);
        InstallCulture(18441, 1252, 37, 10000, 437, ',', false);
        InstallCulture(11273, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1033, 1252, 37, 10000, 437, ',', false);
        InstallCulture(7177, 1252, 500, 10000, 437, ',', false);
        InstallCulture(12297, 1252, 500, 10000, 437, ',', false);
        InstallCulture(10, 1252, 20284, 10000, 850, ';', false);
        InstallCulture(11274, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(16394, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(13322, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(9226, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(5130, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(7178, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(12298, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(3082, 1252, 20284, 10000, 850, ';', false);
        InstallCulture(4106, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(18442, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(2058, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(19466, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(6154, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(10250, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(20490, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(15370, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(17418, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(21514, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(14346, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(8202, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(37, 1257, 500, 10029, 775, ';', false);
        InstallCulture(1061, 1257, 500, 10029, 775, ';', false);
        InstallCulture(45, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1069, 1252, 500, 10000, 850, ';', false);
        InstallCulture(41, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(1065, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(11, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(1035, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(1124, 1252, 500, 10000, 437, ',', false);
        InstallCulture(56, 1252, 20277, 10079, 850, ';', false);
        InstallCulture(1080, 1252, 20277, 10079, 850, ';', false);
        InstallCulture(12, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(2060, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(3084, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(4108, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1036, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(5132, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(6156, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1122, 1252, 500, 10000, 850, ';', false);
        InstallCulture(2108, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1169, 1252, 20285, 10000, 850, ',', false);
        InstallCulture(86, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1110, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1156, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(71, 0, 500, 2, 1, ',', false);
        InstallCulture(1095, 0, 500, 2, 1, ',', false);
        InstallCulture(1128, 1252, 37, 10000, 437, ',', false);
        InstallCulture(13, 1255, 500, 10005, 862, ',', true);
        InstallCulture(1037, 1255, 500, 10005, 862, ',', true);
        InstallCulture(57, 0, 500, 2, 1, ',', false);
        InstallCulture(1081, 0, 500, 2, 1, ',', false);
        InstallCulture(26, 1250, 500, 10082, 852, ';', false);
        InstallCulture(4122, 1250, 870, 10082, 852, ';', false);
        InstallCulture(1050, 1250, 500, 10082, 852, ';', false);
        InstallCulture(1070, 1252, 870, 10000, 850, ';', false);
        InstallCulture(14, 1250, 500, 10029, 852, ';', false);
        InstallCulture(1038, 1250, 500, 10029, 852, ';', false);
        InstallCulture(43, 0, 500, 2, 1, ',', false);
        InstallCulture(1067, 0, 500, 2, 1, ',', false);
        InstallCulture(33, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1057, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1136, 1252, 37, 10000, 437, ',', false);
        InstallCulture(1144, 0, 500, 2, 1, ',', false);
        InstallCulture(15, 1252, 20871, 10079, 850, ';', false);
        InstallCulture(1039, 1252, 20871, 10079, 850, ';', false);
        InstallCulture(16, 1252, 20280, 10000, 850, ';', false);
        InstallCulture(2064, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1040, 1252, 20280, 10000, 850, ';', false);
        InstallCulture(1117, 0, 500, 2, 1, ',', false);
        InstallCulture(2141, 1252, 37, 10000, 437, ',', false);
        InstallCulture(17, 932, 20290, 10001, 932, ',', false);
        InstallCulture(1041, 932, 20290, 10001, 932, ',', false);
        InstallCulture(55, 0, 500, 2, 1, ';', false);
        InstallCulture(1079, 0, 500, 2, 1, ';', false);
        InstallCulture(63, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1087, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1135, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(1107, 0, 500, 2, 1, ',', false);
        InstallCulture(75, 0, 500, 2, 1, ',', false);
        InstallCulture(1099, 0, 500, 2, 1, ',', false);
        InstallCulture(18, 949, 20833, 10003, 949, ',', false);
        InstallCulture(87, 0, 500, 2, 1, ',', false);
        InstallCulture(1111, 0, 500, 2, 1, ',', false);
        InstallCulture(1042, 949, 20833, 10003, 949, ',', false);
        InstallCulture(64, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1088, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1134, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1108, 0, 500, 2, 1, ',', false);
        InstallCulture(39, 1257, 500, 10029, 775, ';', false);
        InstallCulture(1063, 1257, 500, 10029, 775, ';', false);
        InstallCulture(38, 1257, 500, 10029, 775, ';', false);
        InstallCulture(1062, 1257, 500, 10029, 775, ';', false);
        InstallCulture(1153, 0, 500, 2, 1, ',', false);
        InstallCulture(47, 1251, 500, 10007, 866, ';', false);
        InstallCulture(1071, 1251, 500, 10007, 866, ';', false);
        InstallCulture(1100, 0, 500, 2, 1, ',', false);
        InstallCulture(80, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1104, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(2128, 0, 500, 2, 1, ',', false);
        InstallCulture(1148, 1252, 37, 10000, 850, ',', false);
        InstallCulture(78, 0, 500, 2, 1, ',', false);
        InstallCulture(1102, 0, 500, 2, 1, ',', false);
        InstallCulture(62, 1252, 500, 10000, 850, ';', false);
        InstallCulture(2110, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1086, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1082, 0, 500, 2, 1, ',', false);
        InstallCulture(1044, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(1121, 0, 500, 2, 1, ',', false);
        InstallCulture(19, 1252, 500, 10000, 850, ';', false);
        InstallCulture(2067, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1043, 1252, 500, 10000, 850, ';', false);
        InstallCulture(2068, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(20, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(1132, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1154, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1096, 0, 500, 2, 1, ',', false);
        InstallCulture(70, 0, 500, 2, 1, ',', false);
        InstallCulture(1094, 0, 500, 2, 1, ',', false);
        InstallCulture(21, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1045, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1164, 1256, 20420, 10004, 720, ';', false);
        InstallCulture(1123, 0, 500, 2, 1, ';', false);
        InstallCulture(22, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1046, 1252, 500, 10000, 850, ';', false);
        InstallCulture(2070, 1252, 500, 10000, 850, ';', false);
        InstallCulture(1158, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(1131, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(2155, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(3179, 1252, 20284, 10000, 850, ',', false);
        InstallCulture(1047, 1252, 20273, 10000, 850, ';', false);
        InstallCulture(24, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1048, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(25, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1049, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1159, 1252, 37, 10000, 437, ';', false);
        InstallCulture(79, 0, 500, 2, 1, ',', false);
        InstallCulture(1157, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1103, 0, 500, 2, 1, ',', false);
        InstallCulture(3131, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(1083, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(2107, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(1115, 0, 500, 2, 1, ',', false);
        InstallCulture(27, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1051, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(36, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1060, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(6203, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(7227, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(4155, 1252, 20277, 10000, 850, ';', false);
        InstallCulture(5179, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(9275, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(8251, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(28, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1052, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(31770, 1251, 21025, 10007, 855, ';', false);
        InstallCulture(7194, 1251, 21025, 10007, 855, ';', false);
        InstallCulture(3098, 1251, 21025, 10007, 855, ';', false);
        InstallCulture(12314, 1251, 21025, 10007, 855, ';', false);
        InstallCulture(10266, 1251, 21025, 10007, 855, ';', false);
        InstallCulture(6170, 1250, 870, 10082, 852, ';', false);
        InstallCulture(2074, 1250, 500, 10029, 852, ';', false);
        InstallCulture(11290, 1250, 500, 10029, 852, ';', false);
        InstallCulture(9242, 1250, 500, 10029, 852, ';', false);
        InstallCulture(29, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(2077, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(1053, 1252, 20278, 10000, 850, ';', false);
        InstallCulture(65, 1252, 500, 10000, 437, ',', false);
        InstallCulture(1089, 1252, 500, 10000, 437, ',', false);
        InstallCulture(90, 0, 500, 2, 1, ',', true);
        InstallCulture(1114, 0, 500, 2, 1, ',', true);
        InstallCulture(73, 0, 500, 2, 1, ',', false);
        InstallCulture(1097, 0, 500, 2, 1, ',', false);
        InstallCulture(74, 0, 500, 2, 1, ',', false);
        InstallCulture(1098, 0, 500, 2, 1, ',', false);
        InstallCulture(1064, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(30, 874, 20838, 10021, 874, ',', false);
        InstallCulture(1054, 874, 20838, 10021, 874, ',', false);
        InstallCulture(1090, 1250, 20880, 10029, 852, ';', false);
        InstallCulture(1074, 1252, 500, 10000, 850, ',', false);
        InstallCulture(31, 1254, 20905, 10081, 857, ';', false);
        InstallCulture(1055, 1254, 20905, 10081, 857, ';', false);
        InstallCulture(68, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1092, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(2143, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1152, 1256, 20420, 10004, 720, ',', false);
        InstallCulture(34, 1251, 500, 10017, 866, ';', false);
        InstallCulture(1058, 1251, 500, 10017, 866, ';', false);
        InstallCulture(32, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(1056, 1256, 20420, 10004, 720, ';', true);
        InstallCulture(67, 1254, 500, 10029, 857, ';', false);
        InstallCulture(2115, 1251, 20880, 10007, 866, ';', false);
        InstallCulture(1091, 1254, 500, 10029, 857, ';', false);
        InstallCulture(42, 1258, 500, 10000, 1258, ',', false);
        InstallCulture(1066, 1258, 500, 10000, 1258, ',', false);
        InstallCulture(1160, 1252, 20297, 10000, 850, ';', false);
        InstallCulture(1076, 1252, 500, 10000, 850, ',', false);
        InstallCulture(1130, 1252, 37, 10000, 437, ',', false);
        InstallCulture(4, 936, 500, 10008, 936, ',', false);
        InstallCulture(31748, 950, 500, 10002, 950, ',', false);
        InstallCulture(2052, 936, 500, 10008, 936, ',', false);
        InstallCulture(3076, 950, 500, 10002, 950, ',', false);
        InstallCulture(5124, 950, 500, 10002, 950, ',', false);
        InstallCulture(4100, 936, 500, 10008, 936, ',', false);
        InstallCulture(1028, 950, 500, 10002, 950, ',', false);
        InstallCulture(1077, 1252, 500, 10000, 850, ',', false);

        // Built last because its constructor resolves id 127 through getNameById, which needs
        // validLcids from the first static block; userOverride is false. Since 127 is not a
        // neutral id, initialize builds its formats eagerly.
        CultureInfo invariantCulture = new CultureInfo(127, false);
        // Set after construction because no constructor takes a read-only flag.
        invariantCulture.readOnly = true;
        invariant = invariantCulture;
    }

    /**
     * Wraps the code pages and list separator in a TextInfoData and stores it in info under lcid,
     * replacing any earlier entry; getTextInfo reads it back by the culture's id.
     */
    private static void InstallCulture(int lcid, int ansICodePage, int ebcdicCodePage,
                                       int macCodePage, int olemCodePage, char listSeparator,
                                       boolean rightToLeft) {

        TextInfoData tempData = new TextInfoData(ansICodePage, ebcdicCodePage,
                macCodePage, olemCodePage, listSeparator);

        info.put(lcid, tempData);
    }

    /**
     * Reverse lookup by linear scan of lcidByName, stopping at the first entry whose value equals
     * id: 1033 yields "en-US" and 127 yields "". A negative id throws ArgumentOutOfRangeException;
     * an id not in validLcids skips the scan and throws ArgumentException.
     */
    private static String getNameById(int id) {
        if (id < 0) {
            throw new ArgumentOutOfRangeException("Positive number required");
        }
        String result = null;
        // Set lookup avoids a full scan for ids that have no name at all.
        if (validLcids.contains(id)) {
            for (Object o : lcidByName.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                if (((Integer) pair.getValue()).intValue() == id) {
                    result = (String) pair.getKey();
                    break;
                }
            }
        }
        if (result == null) {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", id));
        }
        return result;
    }

    /**
     * Resolves a culture name: null throws, "" returns 127, an exact key returns its id, otherwise
     * keys are compared ignoring case. Example: "EN-us" misses the exact lookup, the scan matches
     * "en-US", and 1033 is returned. A name with no match throws ArgumentException naming it.
     */
    private static int getIdByName(String name) {
        Object id = null;
        if (name == null) {
            throw new ArgumentNullException3("name");
        }
        if (name.length() == 0) {
            return 127;
        }
        id = lcidByName.get(name);
        if (id == null) {
            // Scan continues after a hit, so if several keys matched ignoring case, the last one
            // reached would win.
            for (Object o : lcidByName.keySet()) {
                String key = (String) o;
                if (key.equalsIgnoreCase(name)) {
                    id = lcidByName.get(key);
                }
            }
        }
        if (id == null) {
            throw new ArgumentException(StringHelper.format("Culture Name: {0} is not a supported culture", name));
        }
        return (Integer) id;
    }

    public static int getIdForName(String name) {
        return 0;
    }

    /**
     * Recomputed from the registry whenever the field is null; the constructors already set it,
     * and copy passes it on to clones.
     */
    public Calendar getCalendar() {
        if (calendar == null) {
            calendar = CultureRegistry.getRule(getLcid());
        }

        return calendar;
    }

    /**
     * Reads getUICulture from the current ManagedThread; getCurrentCulture delegates here and
     * returns the same value.
     */
    public static CultureInfo getCurrent() {
        return ManagedThread.getCurrent().getUICulture();
    }

    public static CultureInfo getCurrentCulture() {
        return getCurrent();
    }

    /**
     * Shared instance built during static initialization, with readOnly true.
     */
    public static CultureInfo getInvariant() {
        return invariant;
    }

    /**
     * Goes through getCultureByName, so repeated calls return the same cached instance, created
     * with userOverride false.
     */
    public static CultureInfo getRussian() {
        return getCultureByName("ru-RU");
    }

    public static CultureInfo getEnglishUs() {
        return getCultureByName("en-US");
    }

    /**
     * Reads getCulture from the current ManagedThread.
     */
    public static CultureInfo getCurrentUi() {
        return ManagedThread.getCurrent().getCulture();
    }

    public static CultureInfo[] getCulturesForId(int lcid) {
        return null;
    }

    /**
     * Returns the cached DateTimeFormatInfo if one exists; otherwise builds one, copying registry
     * data only for supported specific ids, and caches it in dateFormat. Example: new
     * CultureInfo("de") arrives here with dateFormat null and receives an object carrying only the
     * calendar type for id 7. Later calls, equals and deepClone all share the cached object.
     */
    public DateTimeFormatInfo getNumberFormat() {
        if (dateFormat != null) {
            return dateFormat;
        }

        int lcid = getLcid();

        // Uses the no-argument constructor, unlike the DateTimeFormatInfo(false) that initialize
        // creates.
        DateTimeFormatInfo ret = new DateTimeFormatInfo();
        // Neutral cultures skip the data copy regardless of isNeutral, because this tests only the
        // id.
        if (!isNeutralCulture() && isSupportedId(getLcid())) {
            CultureData cult = CultureRegistry.getCulture(lcid);
            ret.setCalendarWeekRule(cult.data.calendarWeekRule);
            ret.setFirstDayOfWeek(cult.data.firstDayOfWeek);

            ret.setEraNames(cult.data.eraNames);
            ret.setAbbreviatedEraNames(cult.data.abbreviatedEraNames);

            ret.setAbbreviatedDayNames(cult.data.abbreviatedDayNames);
            ret.setAbbreviatedMonthGenitiveNames(cult.data.abbreviatedMonthGenitiveNames);
            ret.setAbbreviatedMonthNames(cult.data.abbreviatedMonthNames);
            ret.setDayNames(cult.data.dayNames);
            ret.setMonthGenitiveNames(cult.data.monthGenitiveNames);
            ret.setMonthNames(cult.data.monthNames);
            ret.setShortestDayNames(cult.data.shortestDayNames);

            ret.setAmDesignator(cult.data.amDesignator);
            ret.setPmDesignator(cult.data.pmDesignator);

            ret.setShortDatePattern(cult.data.shortDatePattern);
            ret.setTimeSeparator(cult.data.timeSeparator);
            ret.setSortableDateTimePattern(cult.data.sortableDateTimePattern);
            ret.setShortTimePattern(cult.data.shortTimePattern);
            ret.setYearMonthPattern(cult.data.yearMonthPattern);
            ret.setLongTimePattern(cult.data.longTimePattern);
            ret.setMonthDayPattern(cult.data.monthDayPattern);
            ret.setRfc1123PatternValue(cult.data.rfc1123PatternValue);
            ret.setUniversalSortableDateTimePattern(cult.data.universalSortableDateTimePattern);
            ret.setSortableDateTimePatternValue(cult.data.sortableDateTimePatternValue);
            ret.setFullDateTimePattern(cult.data.fullDateTimePattern);
            ret.setRfc1123Pattern(cult.data.rfc1123Pattern);

            ret.setAllPatterns(cult.data.allPatterns);
            ret.setPatternsByFormatChar(cult.data.patternsByFormatChar);
        }

        // Applied in both cases, so even a neutral culture's format carries its calendar type.
        ret.setCalendarType(lcid);
        dateFormat = ret;

        return ret;
    }

    /**
     * Linear search over an array literal that is rebuilt on every call; a newly supported id has
     * to be added here as well as to lcidByName and the InstallCulture list.
     */
    private static boolean isSupportedId(int lcid) {
        int[] supportedIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28, 29, 30,
                31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55,
                56, 57, 62, 63, 64, 65, 67, 68, 70, 71, 73, 74, 75, 78, 79, 80, 86,
                87, 90, 101, 127, 1025, 1026, 1027, 1028, 1029, 1030, 1031, 1032,
                1033, 1034, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043,
                1044, 1045, 1046, 1047, 1048, 1049, 1050, 1051, 1052, 1053, 1054,
                1055, 1056, 1057, 1058, 1059, 1060, 1061, 1062, 1063, 1064, 1065,
                1066, 1067, 1068, 1069, 1070, 1071, 1074, 1076, 1077, 1078, 1079,
                1080, 1081, 1082, 1083, 1086, 1087, 1088, 1089, 1090, 1091, 1092,
                1093, 1094, 1095, 1096, 1097, 1098, 1099, 1100, 1101, 1102, 1103,
                1104, 1105, 1106, 1107, 1108, 1110, 1111, 1114, 1115, 1117, 1118,
                1121, 1122, 1123, 1124, 1125, 1128, 1130, 1131, 1132, 1133, 1134,
                1135, 1136, 1144, 1146, 1148, 1150, 1152, 1153, 1154, 1155, 1156,
                1157, 1158, 1159, 1160, 1164, 1169, 2049, 2052, 2055, 2057, 2058,
                2060, 2064, 2067, 2068, 2070, 2074, 2077, 2092, 2094, 2107, 2108,
                2110, 2115, 2117, 2128, 2141, 2143, 2155, 3073, 3076, 3079, 3081,
                3082, 3084, 3098, 3131, 3179, 4097, 4100, 4103, 4105, 4106, 4108,
                4122, 4155, 5121, 5124, 5127, 5129, 5130, 5132, 5146, 5179, 6145,
                6153, 6154, 6156, 6170, 6203, 7169, 7177, 7178, 7194, 7227, 8193,
                8201, 8202, 8218, 8251, 9217, 9225, 9226, 9242, 9275, 10241, 10249,
                10250, 10266, 11265, 11273, 11274, 11290, 12289, 12297, 12298, 12314,
                13313, 13321, 13322, 14337, 14346, 15361, 15370, 16385, 16393, 16394,
                17417, 17418, 18441, 18442, 19466, 20490, 21514, 31748, 31770,};

        // Returns on the first equal entry; false when nothing matches.
        for (int id : supportedIds) {
            if (lcid == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the object that getNumberFormat returns; equals, deepClone and adapt then use the
     * replacement.
     */
    public void setNumberFormat(DateTimeFormatInfo value) {
        this.dateFormat = value;
    }

    /**
     * Replaces the object that getCompareInfo returns; for a neutral culture with isNeutral true,
     * getCompareInfo still throws before it reads this field.
     */
    public void setCompareInfo(NumberFormatInfo value) {
        this.numberFormat = value;
    }

    /**
     * Language code plus the country's display name in the JVM default locale; for a neutral name
     * the country part is empty, giving "de ()".
     */
    public String getLanguageCountryName() {
        Locale self = toLocale(this);
        return self.getLanguage() + " (" + self.getDisplayCountry() + ")";
    }

    /**
     * Both parts are displayed in English: "de-AT" gives "German (Austria)" and neutral "de" gives
     * "German ()".
     */
    public String getEnglishName() {
        Locale self = toLocale(this);
        return self.getDisplayLanguage(Locale.ENGLISH) + " (" + self.getDisplayCountry(Locale.ENGLISH) + ")";
    }

    public void init() {
    }

    /**
     * Membership test over a fixed list of neutral ids; 127 is absent, so the invariant counts as
     * specific. Like isSupportedId, the array is rebuilt on each call.
     */
    private boolean IsNeutralId(int lcid) {
        int[] neutralIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28, 29, 30, 31,
                32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56,
                57, 62, 63, 64, 65, 67, 68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87,
                90, 101, 31748, 31770,};

        for (int id : neutralIds) {
            if (lcid == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests only the id and ignores isNeutral; equals, deepClone and getCompareInfo combine both
     * checks.
     */
    public boolean isNeutralCulture() {
        return IsNeutralId(getLcid());
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public int getLcid() {
        return lcid;
    }

    public String getName() {
        return name;
    }

    // Converts a Java locale into a culture name, mapping legacy and variant locale codes.
    private static String localeToName(Locale locale) {
        String name;
        // Lower-casing affects only the comparisons; the fallback uses the original text. Script
        // forms such as "sr_RS_#Latn" lower-case to "sr_rs_#latn" and map to "sr-Latn-RS".
        String localeId = locale.toString().toLowerCase();
        if (localeId.equals("ar_sd")) {
            name = "ar";
        } else if (localeId.equals("el_cy")) {
            name = "el";
        } else if (localeId.equals("en_mt")) {
            name = "en";
        } else if (localeId.equals("ga")) {
            name = "ga-IE";
        } else if (localeId.equals("iw")) {
            name = "he";
        } else if (localeId.equals("iw_il")) {
            name = "he-IL";
        } else if (localeId.equals("in")) {
            name = "id";
        } else if (localeId.equals("in_id")) {
            name = "id-ID";
        } else if (localeId.equals("ja_jp_jp")) {
            name = "ja-JP";
        } else if (localeId.equals("ja_jp_jp_#u-ca-japanese")) {
            name = "ja-JP";
        } else if (localeId.equals("mt")) {
            name = "mt-MT";
        } else if (localeId.equals("no_no") || localeId.equals("no_no_ny")) {
            name = "no";
        } else if (localeId.equals("sh") || localeId.equals("sh_yu") || localeId.equals("sr__#latn") || localeId.equals("sr_yu")) {
            name = "sr";
        } else if (localeId.equals("sr_ba_#latn")) {
            name = "sr-Latn-BA";
        } else if (localeId.equals("sr_me_#latn")) {
            name = "sr-Latn-ME";
        } else if (localeId.equals("sr_rs_#latn")) {
            name = "sr-Latn-RS";
        } else if (localeId.equals("th_th_th") || localeId.equals("th_th_th_#u-nu-thai")) {
            name = "th-TH";
        } else if (localeId.equals("zh")) {
            name = "zh-CN";
        } else {
            // Only underscores change, so Locale("pt","BR") becomes "pt-BR"; the result must match
            // a key in lcidByName, ignoring case, or the constructor that receives it throws
            // ArgumentException.
            name = locale.toString().replace('_', '-');
        }

        return name;
    }

    /**
     * Language and country are displayed in the culture's own locale, with no space before the
     * parenthesis, so "de-DE" gives "Deutsch(Deutschland)".
     */
    public String getDisplayName() {
        Locale self = toLocale(this);
        return self.getDisplayLanguage(self) + "(" + self.getDisplayCountry(self) + ")";
    }

    /**
     * Fetched from the registry once and cached; copy calls this, so cloning forces the fetch on
     * the source.
     */
    public Calendar[] getCalendars() {
        if (calendars == null) {
            calendars = CultureRegistry.getRuleSet(getLcid());
        }
        return calendars;
    }

    /**
     * Builds a new, uncached culture through the int constructor from the id that
     * CultureRegistry.baseIdOf returns, so that id must have a name in lcidByName and be in the
     * supported list, or construction throws.
     */
    public CultureInfo getParent() {
        int parentLcid = CultureRegistry.baseIdOf(getLcid());
        return new CultureInfo(parentLcid);
    }

    /**
     * Built lazily from this culture, its id and the TextInfoData that InstallCulture stored; an
     * id with no entry in info throws NullPointerException naming the culture. copy calls this, so
     * cloning fails the same way for such an id.
     */
    public BoundsShapeRecord getTextInfo() {
        if (this.textInfo == null) {
            int lcid = getLcid();
            TextInfoData textInfoData = (TextInfoData) info.get(lcid);
            if (textInfoData == null) {
                throw new NullPointerException("textInfoData is null for " + getName());
            }
            this.textInfo = new BoundsShapeRecord(this, lcid, textInfoData);
        }
        return this.textInfo;
    }

    /**
     * Three-letter language code of the name's language part, from Locale; the invariant yields
     * "". Locale.getISO3Language throws MissingResourceException when no three-letter code is
     * available.
     */
    public String getThreeLetterName() {
        return toLocale(this).getISO3Language();
    }

    /**
     * Language part as normalized by Locale, so a name spelled "EN-us" still yields "en".
     */
    public String getTwoLetterName() {
        return toLocale(this).getLanguage();
    }

    /**
     * Creates a new uncached instance with userOverride true on every call.
     */
    public static CultureInfo fromName(String name) {
        return new CultureInfo(name);
    }

    /**
     * Creates a fresh culture for every name in lcidByName whose id passes isSupportedId, with
     * userOverride true for all names except the invariant "". Order follows HashMap iteration,
     * both "ns-ZA" and "nso-ZA" yield cultures with id 1132, and neutral entries come back with
     * isNeutral true and no formats.
     */
    public static CultureInfo[] filterCultures(CultureInfo[] argument) {
        ArrayList cultureList = new ArrayList();
        for (Object o : lcidByName.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            if (isSupportedId((Integer) pair.getValue())) {
                cultureList.add(new CultureInfo((String) pair.getKey(), !pair.getKey().equals("")));
            }
        }
        CultureInfo[] result = new CultureInfo[cultureList.size()];
        result = (CultureInfo[]) cultureList.toArray(result);
        return result;
    }

    /**
     * Creates a new NumberFormatInfo from the culture's own id.
     */
    private static NumberFormatInfo createCompareInfo(CultureInfo cultureInfo) {
        return new NumberFormatInfo(cultureInfo.getLcid(), false);
    }

    /**
     * Throws NotOverriddenException for a neutral id created with isNeutral true; otherwise
     * returns numberFormat, creating it if needed. Example: new CultureInfo("fr") throws here,
     * while fromLocale(Locale.FRENCH) maps "fr" to id 12 with isNeutral false and returns the
     * format that initialize built from the specific culture.
     */
    public NumberFormatInfo getCompareInfo() {
        if (isNeutralCulture() && this.isNeutral) {
            throw new NotOverriddenException(
                    StringHelper.concat("Culture \"", this.getName(), "\" is ",
                            "a neutral culture. It can not be used in formatting ",
                            "and parsing and therefore cannot be set as the thread's ",
                            "current culture."));
        } else {
            if (this.numberFormat == null) {
                // Lazy path for clones and after setCompareInfo(null); it uses the culture's own
                // id, not the specific id that initialize may have used.
                this.numberFormat = createCompareInfo(this);
            }
            return this.numberFormat;
        }
    }

    @Override
    public String toString() {
        // Name as stored, so it keeps the caller's spelling and is "" for the invariant.
        return getName();
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == null) {
            return false;
        }
        CultureInfo ci = (CultureInfo) other;
        result = ci.getLcid() == this.getLcid() &&
                ci.isNeutral == this.isNeutral &&
                StringHelper.equal(ci.name, this.name);
        // Same condition as deepClone; neutral cultures with isNeutral true skip it because
        // getCompareInfo would throw.
        if (result && (!isNeutralCulture() || !this.isNeutral)) {
            result = getCompareInfo().equals(ci.getCompareInfo()) &&
                    getNumberFormat().equals(ci.getNumberFormat());
        }
        return result;
    }


    /**
     * Creates one KeyEnumerator built with this culture and returns the same one afterwards.
     */
    public KeyEnumerator getDateTimeFormat() {
        if (keyEnumerator == null) {
            keyEnumerator = new KeyEnumerator(this);
        }
        return keyEnumerator;
    }

    /**
     * Copies the identity fields; the calendars array and text info are cloned, while the calendar
     * object is shared. dateFormat, numberFormat, locale, keyEnumerator and readOnly keep their
     * defaults, so a clone of the invariant is not read-only and rebuilds its formats lazily
     * unless deepClone sets them.
     */
    protected Object copy() {
        CultureInfo clone;
        clone = new CultureInfo();
        clone.lcid = lcid;
        clone.fallbackEnabled = fallbackEnabled;
        clone.calendar = calendar;
        // getCalendars and getTextInfo force lazy creation on the source, and getTextInfo throws
        // if this id has no entry in info.
        clone.calendars = (Calendar[]) getCalendars().clone();
        clone.textInfo = (BoundsShapeRecord) getTextInfo().clone();
        clone.name = getName();
        clone.userOverride = isUserOverride();
        clone.isNeutral = isNeutral;
        return clone;
    }

    @Override
    public Object deepClone() {
        // Adds deep copies of both format objects, taken through the getters so they are created
        // first if missing; neutral cultures with isNeutral true keep null formats.
        CultureInfo clone = (CultureInfo) copy();
        if (!isNeutralCulture() || !this.isNeutral) {
            clone.setCompareInfo((NumberFormatInfo) getCompareInfo().deepClone());
            clone.setNumberFormat((DateTimeFormatInfo) getNumberFormat().deepClone());
        }
        return clone;
    }


    @Override
    public Object adapt(TypeInfoBase typeInfoBase) {
        Object result = null;
        if (typeInfoBase.isOfType(ValueConverter.getTypeInfo(NumberFormatInfo.class))) {
            result = this.getCompareInfo();
        } else if (typeInfoBase.isOfType(ValueConverter.getTypeInfo(DateTimeFormatInfo.class))) {
            result = this.getNumberFormat();
        }
        return result;
    }

    public boolean isUserOverride() {
        // Null occurs only on the private constructor's path before copy assigns it.
        if (userOverride != null) {
            return userOverride;
        }
        return false;
    }

    /**
     * Looks up the lower-cased name under cacheLock and, on a miss, creates a culture with
     * userOverride false; both maps are written again on every call. The instance keeps the first
     * caller's spelling: getCultureByName("EN-us") followed by getCultureByName("en-US") returns
     * one instance named "EN-us". A failing constructor throws before either map changes. Names
     * that share an id, such as "ns-ZA" and "nso-ZA", get separate instances, and the later one
     * replaces the cultureIds entry.
     */
    public static CultureInfo getCultureByName(String name) {
        if (name == null) {
            throw new ArgumentNullException3("name");
        }
        CultureInfo culture;
        synchronized (cacheLock) {

            culture = (CultureInfo) cultureNames.get(name.toLowerCase());
            if (culture == null) {
                culture = new CultureInfo(name, false);
            }
            cultureIds.put(culture.getLcid(), culture);
            cultureNames.put(name.toLowerCase(), culture);
        }
        return culture;
    }

    /**
     * Same pattern keyed by id; the cached name comes from getNameById, so it follows the table's
     * spelling. An unknown or negative id throws from the constructor, leaving both maps
     * unchanged.
     */
    public static CultureInfo getCultureById(int lcid) {
        CultureInfo culture;
        synchronized (cacheLock) {
            culture = (CultureInfo) cultureIds.get(lcid);
            if (culture == null) {
                culture = new CultureInfo(lcid, false);
            }
            cultureIds.put(lcid, culture);
            cultureNames.put(culture.getName().toLowerCase(), culture);
        }
        return culture;
    }

    /**
     * Splits name at dashes: "de-AT" gives ("de", "AT", "") and "az-Cyrl-AZ" first gives country
     * "Cyrl-AZ", then the second split moves "Cyrl" to the variant, giving Locale("az", "AZ",
     * "Cyrl"). A name without a dash, including "", becomes a language-only locale. The result is
     * cached on the culture, and a null culture returns null.
     */
    public static Locale toLocale(CultureInfo cultureInfo) {
        if (cultureInfo == null) {
            return null;
        }
        if (cultureInfo.locale == null) {
            String language = "";
            String country = "";
            String variant = "";

            int index = cultureInfo.name.indexOf('-');
            if (index >= 0) {
                language = cultureInfo.name.substring(0, index);
                country = cultureInfo.name.substring(index + 1);
                // Only a second dash is looked for; any text after it, including further dashes,
                // stays in the country part.
                index = country.indexOf('-');
                if (index >= 0) {
                    variant = country.substring(0, index);
                    country = country.substring(index + 1);
                }
            } else {
                language = cultureInfo.name;
            }

            cultureInfo.locale = new Locale(language, country, variant);
        }

        return cultureInfo.locale;
    }

    /**
     * Converts through localeToName and the package-private constructor with isNeutral false, so a
     * neutral locale still gets formats from its specific culture. Each call returns a new
     * uncached instance; null returns null, and a name not in lcidByName throws ArgumentException.
     */
    public static CultureInfo fromLocale(Locale locale) {
        if (locale == null) {
            return null;
        }
        return new CultureInfo(false, localeToName(locale));
    }
}
