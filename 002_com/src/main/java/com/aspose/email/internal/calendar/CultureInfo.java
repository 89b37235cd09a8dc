/*
 * Represents a culture that has both a numeric id and a name, and resolves one from the other
 * through a static name-to-id table. It attaches per-culture data to the instance: calendar data,
 * text-info code pages, compare info and date/time format info. The static initializer fills the
 * name table, derives the set of known ids, registers a text entry per id and finally builds the
 * invariant culture, so the public constructors depend on those tables already existing.
 * Constructors resolve the name and id and then call loadCulture, which pulls data from
 * CultureRegistry; most other getters load their piece on first call and cache it in a field. A
 * lock-guarded name cache serves getCultureByName, and toLocale and fromLocale translate between
 * culture names and java.util.Locale.
 */
package com.aspose.email.internal.calendar;

import com.aspose.email.internal.culture.CultureEntry;
import com.aspose.email.internal.culture.CultureRegistry;
import com.aspose.email.internal.reflection.Converter2;
import com.aspose.email.internal.threading.ThreadCulture;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/**
 * Manipulates the properties of a Culture.
 */
public class CultureInfo implements ArrayAccessor, IFormatProvider, Cloneable {
    /**
     * Cache of cultures returned by getCultureByName, keyed by the lower-cased name passed in; it
     * is read and written only while holding lockObject.
     */
    private static HashMap cacheByName = new HashMap();
    /**
     * Written alongside cacheByName by getCultureByName and keyed by culture id, so a later
     * request for the same id under another name replaces the earlier entry.
     */
    private static HashMap cacheById = new HashMap();
    /**
     * Monitor that makes the check-then-insert in getCultureByName atomic across both caches.
     */
    private static Object lockObject = new Object();
    /**
     * Calendar data for this culture; set by loadCulture and, if still null, fetched on demand by
     * getCultureData.
     */
    private Calendar2 cultureData;
    /**
     * Filled on first call by getOptionalCalendars from CultureRegistry.getArray; copyCulture
     * gives the copy its own clone of the array.
     */
    private Calendar2[] optionalCalendars;
    /**
     * Package-visible; built on the first getTextInfo call from the cultureDataById entry for this
     * id and then reused.
     */
    TextInfo textInfo = null;
    /**
     * Collation comparer created on the first getCacheInfo call and reused afterwards.
     */
    CollationComparer cacheInfo;

    private String name;
    /**
     * Boxed so the private no-arg constructor leaves it null; isReadOnly reports null as false.
     */
    private Boolean readOnly;
    private boolean invariant = false;
    /**
     * Defaults to true, and only the package-private constructor used by fromLocale sets it.
     * loadCulture, getCompareInfo, equals and deepClone branch on it together with the neutral
     * test.
     */
    private boolean userOverride = true;

    /**
     * Cached result of toLocale, built from the name on first use and not rebuilt afterwards.
     */
    private Locale locale = null;

    /**
     * Set eagerly by loadCulture unless the culture is neutral with user override; otherwise
     * getFormatInfo builds it on first request.
     */
    private DateTimeFormatInfo formatInfo = null;

    /**
     * Starts at -1 until a constructor or copyCulture assigns the resolved id.
     */
    private Integer cultureId = -1;
    private CompareInfo compareInfo;
    /**
     * Set by loadCulture from isNeutralCulture; the public isNeutral method does not read this
     * field but works the answer out again from the id.
     */
    private boolean isNeutral = true;

    /**
     * Created at the end of the static initializer with id 127, as a writable instance flagged
     * invariant.
     */
    private static CultureInfo invariantCulture;
    /**
     * Maps culture names to ids. It is consulted forward by name lookups and scanned in reverse by
     * getCultureName; more than one name may share an id.
     */
    private static HashMap<String, Integer> lcidByName = new HashMap();
    /**
     * Set of every id present as a value in lcidByName, used by getCultureName for a quick
     * membership check before its linear scan.
     */
    private static HashSet<Integer> validLcids;
    /**
     * Text entries (code pages and list separator) per id, filled by registerData and read by
     * getTextInfo.
     */
    private static HashMap<Integer, TextInfo.Entry> cultureDataById;

    static {
        // The empty name maps to 127, which matches the shortcut in getLcidByName that returns 127
        // for an empty string.
        lcidByName.put("", 127);
        lcidByName.put(Messages.decode(""), 54);
        lcidByName.put(Messages.decode(""), 1078);
        lcidByName.put(Messages.decode(""), 1118);
        lcidByName.put(Messages.decode(""), 1);
        lcidByName.put(Messages.decode(""), 14337);
        lcidByName.put(Messages.decode(""), 15361);
        lcidByName.put(Messages.decode(""), 5121);
        lcidByName.put(Messages.decode(""), 3073);
        lcidByName.put(Messages.decode(""), 2049);
        lcidByName.put(Messages.decode(""), 11265);
        lcidByName.put(Messages.decode(""), 13313);
        lcidByName.put(Messages.decode(""), 12289);
        lcidByName.put(Messages.decode(""), 4097);
        lcidByName.put(Messages.decode(""), 6145);
        lcidByName.put(Messages.decode(""), 1146);
        lcidByName.put(Messages.decode(""), 8193);
        lcidByName.put(Messages.decode(""), 16385);
        lcidByName.put(Messages.decode(""), 1025);
        lcidByName.put(Messages.decode(""), 10241);
        lcidByName.put(Messages.decode(""), 7169);
        lcidByName.put(Messages.decode(""), 9217);
        lcidByName.put(Messages.decode(""), 1101);
        lcidByName.put(Messages.decode(""), 44);
        lcidByName.put(Messages.decode(""), 2092);
        lcidByName.put(Messages.decode(""), 1068);
        lcidByName.put(Messages.decode(""), 1133);
        lcidByName.put(Messages.decode(""), 35);
        lcidByName.put(Messages.decode(""), 1059);
        lcidByName.put(Messages.decode(""), 2);
        lcidByName.put(Messages.decode(""), 1026);
        lcidByName.put(Messages.decode(""), 2117);
        lcidByName.put(Messages.decode(""), 1093);
        lcidByName.put(Messages.decode(""), 1105);
        lcidByName.put(Messages.decode(""), 1150);
        lcidByName.put(Messages.decode(""), 8218);
        lcidByName.put(Messages.decode(""), 5146);
        lcidByName.put(Messages.decode(""), 3);
        lcidByName.put(Messages.decode(""), 1027);
        lcidByName.put(Messages.decode(""), 1155);
        lcidByName.put(Messages.decode(""), 5);
        lcidByName.put(Messages.decode(""), 1029);
        lcidByName.put(Messages.decode(""), 1106);
        lcidByName.put(Messages.decode(""), 6);
        lcidByName.put(Messages.decode(""), 1030);
        lcidByName.put(Messages.decode(""), 7);
        lcidByName.put(Messages.decode(""), 3079);
        lcidByName.put(Messages.decode(""), 2055);
        lcidByName.put(Messages.decode(""), 1031);
        lcidByName.put(Messages.decode(""), 5127);
        lcidByName.put(Messages.decode(""), 4103);
        lcidByName.put(Messages.decode(""), 2094);
        lcidByName.put(Messages.decode(""), 101);
        lcidByName.put(Messages.decode(""), 1125);
        lcidByName.put(Messages.decode(""), 8);
        lcidByName.put(Messages.decode(""), 1032);
        lcidByName.put(Messages.decode(""), 9);
        lcidByName.put(Messages.decode(""), 9225);
        lcidByName.put(Messages.decode(""), 3081);
        lcidByName.put(Messages.decode(""), 10249);
        lcidByName.put(Messages.decode(""), 4105);
        lcidByName.put(Messages.decode(""), 2057);
        lcidByName.put(Messages.decode(""), 6153);
        lcidByName.put(Messages.decode(""), 16393);
        lcidByName.put(Messages.decode(""), 8201);
        lcidByName.put(Messages.decode(""), 17417);
        lcidByName.put(Messages.decode(""), 5129);
        lcidByName.put(Messages.decode(""), 13321);
        lcidByName.put(Messages.decode(""), 18441);
        lcidByName.put(Messages.decode(""), 11273);
        lcidByName.put(Messages.decode(""), 1033);
        lcidByName.put(Messages.decode(""), 7177);
        lcidByName.put(Messages.decode(""), 12297);
        lcidByName.put(Messages.decode(""), 10);
        lcidByName.put(Messages.decode(""), 11274);
        lcidByName.put(Messages.decode(""), 16394);
        lcidByName.put(Messages.decode(""), 13322);
        lcidByName.put(Messages.decode(""), 9226);
        lcidByName.put(Messages.decode(""), 5130);
        lcidByName.put(Messages.decode(""), 7178);
        lcidByName.put(Messages.decode(""), 12298);
        lcidByName.put(Messages.decode(""), 3082);
        lcidByName.put(Messages.decode(""), 4106);
        lcidByName.put(Messages.decode(""), 18442);
        lcidByName.put(Messages.decode(""), 2058);
        lcidByName.put(Messages.decode(""), 19466);
        lcidByName.put(Messages.decode(""), 6154);
        lcidByName.put(Messages.decode(""), 10250);
        lcidByName.put(Messages.decode(""), 20490);
        lcidByName.put(Messages.decode(""), 15370);
        lcidByName.put(Messages.decode(""), 17418);
        lcidByName.put(Messages.decode(""), 21514);
        lcidByName.put(Messages.decode(""), 14346);
        lcidByName.put(Messages.decode(""), 8202);
        lcidByName.put(Messages.decode(""), 37);
        lcidByName.put(Messages.decode(""), 1061);
        lcidByName.put(Messages.decode(""), 45);
        lcidByName.put(Messages.decode(""), 1069);
        lcidByName.put(Messages.decode(""), 41);
        lcidByName.put(Messages.decode(""), 1065);
        lcidByName.put(Messages.decode(""), 11);
        lcidByName.put(Messages.decode(""), 1035);
        lcidByName.put(Messages.decode(""), 1124);
        lcidByName.put(Messages.decode(""), 56);
        lcidByName.put(Messages.decode(""), 1080);
        lcidByName.put(Messages.decode(""), 12);
        lcidByName.put(Messages.decode(""), 2060);
        lcidByName.put(Messages.decode(""), 3084);
        lcidByName.put(Messages.decode(""), 4108);
        lcidByName.put(Messages.decode(""), 1036);
        lcidByName.put(Messages.decode(""), 5132);
        lcidByName.put(Messages.decode(""), 6156);
        lcidByName.put(Messages.decode(""), 1122);
        lcidByName.put(Messages.decode(""), 2108);
        lcidByName.put(Messages.decode(""), 1169);
        lcidByName.put(Messages.decode(""), 86);
        lcidByName.put(Messages.decode(""), 1110);
        lcidByName.put(Messages.decode(""), 1156);
        lcidByName.put(Messages.decode(""), 71);
        lcidByName.put(Messages.decode(""), 1095);
        lcidByName.put(Messages.decode(""), 1128);
        lcidByName.put(Messages.decode(""), 13);
        lcidByName.put(Messages.decode(""), 1037);
        lcidByName.put(Messages.decode(""), 57);
        lcidByName.put(Messages.decode(""), 1081);
        lcidByName.put(Messages.decode(""), 26);
        lcidByName.put(Messages.decode(""), 4122);
        lcidByName.put(Messages.decode(""), 1050);
        lcidByName.put(Messages.decode(""), 1070);
        lcidByName.put(Messages.decode(""), 14);
        lcidByName.put(Messages.decode(""), 1038);
        lcidByName.put(Messages.decode(""), 43);
        lcidByName.put(Messages.decode(""), 1067);
        lcidByName.put(Messages.decode(""), 33);
        lcidByName.put(Messages.decode(""), 1057);
        lcidByName.put(Messages.decode(""), 1136);
        lcidByName.put(Messages.decode(""), 1144);
        lcidByName.put(Messages.decode(""), 15);
        lcidByName.put(Messages.decode(""), 1039);
        lcidByName.put(Messages.decode(""), 16);
        lcidByName.put(Messages.decode(""), 2064);
        lcidByName.put(Messages.decode(""), 1040);
        lcidByName.put(Messages.decode(""), 1117);
        lcidByName.put(Messages.decode(""), 2141);
        lcidByName.put(Messages.decode(""), 17);
        lcidByName.put(Messages.decode(""), 1041);
        lcidByName.put(Messages.decode(""), 55);
        lcidByName.put(Messages.decode(""), 1079);
        lcidByName.put(Messages.decode(""), 63);
        lcidByName.put(Messages.decode(""), 1087);
        lcidByName.put(Messages.decode(""), 1135);
        lcidByName.put(Messages.decode(""), 1107);
        lcidByName.put(Messages.decode(""), 75);
        lcidByName.put(Messages.decode(""), 1099);
        lcidByName.put(Messages.decode(""), 18);
        lcidByName.put(Messages.decode(""), 87);
        lcidByName.put(Messages.decode(""), 1111);
        lcidByName.put(Messages.decode(""), 1042);
        lcidByName.put(Messages.decode(""), 64);
        lcidByName.put(Messages.decode(""), 1088);
        lcidByName.put(Messages.decode(""), 1134);
        lcidByName.put(Messages.decode(""), 1108);
        lcidByName.put(Messages.decode(""), 39);
        lcidByName.put(Messages.decode(""), 1063);
        lcidByName.put(Messages.decode(""), 38);
        lcidByName.put(Messages.decode(""), 1062);
        lcidByName.put(Messages.decode(""), 1153);
        lcidByName.put(Messages.decode(""), 47);
        lcidByName.put(Messages.decode(""), 1071);
        lcidByName.put(Messages.decode(""), 1100);
        lcidByName.put(Messages.decode(""), 80);
        lcidByName.put(Messages.decode(""), 1104);
        lcidByName.put(Messages.decode(""), 2128);
        lcidByName.put(Messages.decode(""), 1148);
        lcidByName.put(Messages.decode(""), 78);
        lcidByName.put(Messages.decode(""), 1102);
        lcidByName.put(Messages.decode(""), 62);
        lcidByName.put(Messages.decode(""), 2110);
        lcidByName.put(Messages.decode(""), 1086);
        lcidByName.put(Messages.decode(""), 1082);
        lcidByName.put(Messages.decode(""), 1044);
        lcidByName.put(Messages.decode(""), 1121);
        lcidByName.put(Messages.decode(""), 19);
        lcidByName.put(Messages.decode(""), 2067);
        lcidByName.put(Messages.decode(""), 1043);
        lcidByName.put(Messages.decode(""), 2068);
        lcidByName.put(Messages.decode(""), 20);
        lcidByName.put(Messages.decode(""), 1132);
        // Id 1132 is put twice. HashMap.put replaces the value for an equal key, so equal keys
        // leave one mapping; different keys leave two names on one id, and getCultureName then
        // returns whichever name the map iteration reaches first.
        lcidByName.put(Messages.decode(""), 1132);
        lcidByName.put(Messages.decode(""), 1154);
        lcidByName.put(Messages.decode(""), 1096);
        lcidByName.put(Messages.decode(""), 70);
        lcidByName.put(Messages.decode(""), 1094);
        lcidByName.put(Messages.decode(""), 21);
        lcidByName.put(Messages.decode(""), 1045);
        lcidByName.put(Messages.decode(""), 1164);
        lcidByName.put(Messages.decode(""), 1123);
        lcidByName.put(Messages.decode(""), 22);
        lcidByName.put(Messages.decode(""), 1046);
        lcidByName.put(Messages.decode(""), 2070);
        lcidByName.put(Messages.decode(""), 1158);
        lcidByName.put(Messages.decode(""), 1131);
        lcidByName.put(Messages.decode(""), 2155);
        lcidByName.put(Messages.decode(""), 3179);
        lcidByName.put(Messages.decode(""), 1047);
        lcidByName.put(Messages.decode(""), 24);
        lcidByName.put(Messages.decode(""), 1048);
        lcidByName.put(Messages.decode(""), 25);
        lcidByName.put(Messages.decode(""), 1049);
        lcidByName.put(Messages.decode(""), 1159);
        lcidByName.put(Messages.decode(""), 79);
        lcidByName.put(Messages.decode(""), 1157);
        lcidByName.put(Messages.decode(""), 1103);
        lcidByName.put(Messages.decode(""), 3131);
        lcidByName.put(Messages.decode(""), 1083);
        lcidByName.put(Messages.decode(""), 2107);
        lcidByName.put(Messages.decode(""), 1115);
        lcidByName.put(Messages.decode(""), 27);
        lcidByName.put(Messages.decode(""), 1051);
        lcidByName.put(Messages.decode(""), 36);
        lcidByName.put(Messages.decode(""), 1060);
        lcidByName.put(Messages.decode(""), 6203);
        lcidByName.put(Messages.decode(""), 7227);
        lcidByName.put(Messages.decode(""), 4155);
        lcidByName.put(Messages.decode(""), 5179);
        lcidByName.put(Messages.decode(""), 9275);
        lcidByName.put(Messages.decode(""), 8251);
        lcidByName.put(Messages.decode(""), 28);
        lcidByName.put(Messages.decode(""), 1052);
        lcidByName.put(Messages.decode(""), 31770);
        lcidByName.put(Messages.decode(""), 7194);
        lcidByName.put(Messages.decode(""), 3098);
        lcidByName.put(Messages.decode(""), 12314);
        lcidByName.put(Messages.decode(""), 10266);
        lcidByName.put(Messages.decode(""), 6170);
        lcidByName.put(Messages.decode(""), 2074);
        lcidByName.put(Messages.decode(""), 11290);
        lcidByName.put(Messages.decode(""), 9242);
        lcidByName.put(Messages.decode(""), 29);
        lcidByName.put(Messages.decode(""), 2077);
        lcidByName.put(Messages.decode(""), 1053);
        lcidByName.put(Messages.decode(""), 65);
        lcidByName.put(Messages.decode(""), 1089);
        lcidByName.put(Messages.decode(""), 90);
        lcidByName.put(Messages.decode(""), 1114);
        lcidByName.put(Messages.decode(""), 73);
        lcidByName.put(Messages.decode(""), 1097);
        lcidByName.put(Messages.decode(""), 74);
        lcidByName.put(Messages.decode(""), 1098);
        lcidByName.put(Messages.decode(""), 1064);
        lcidByName.put(Messages.decode(""), 30);
        lcidByName.put(Messages.decode(""), 1054);
        lcidByName.put(Messages.decode(""), 1090);
        lcidByName.put(Messages.decode(""), 1074);
        lcidByName.put(Messages.decode(""), 31);
        lcidByName.put(Messages.decode(""), 1055);
        lcidByName.put(Messages.decode(""), 68);
        lcidByName.put(Messages.decode(""), 1092);
        lcidByName.put(Messages.decode(""), 2143);
        lcidByName.put(Messages.decode(""), 1152);
        lcidByName.put(Messages.decode(""), 34);
        lcidByName.put(Messages.decode(""), 1058);
        lcidByName.put(Messages.decode(""), 32);
        lcidByName.put(Messages.decode(""), 1056);
        lcidByName.put(Messages.decode(""), 67);
        lcidByName.put(Messages.decode(""), 2115);
        lcidByName.put(Messages.decode(""), 1091);
        lcidByName.put(Messages.decode(""), 42);
        lcidByName.put(Messages.decode(""), 1066);
        lcidByName.put(Messages.decode(""), 1160);
        lcidByName.put(Messages.decode(""), 1076);
        lcidByName.put(Messages.decode(""), 1130);
        lcidByName.put(Messages.decode(""), 4);
        lcidByName.put(Messages.decode(""), 31748);
        lcidByName.put(Messages.decode(""), 2052);
        lcidByName.put(Messages.decode(""), 3076);
        lcidByName.put(Messages.decode(""), 5124);
        lcidByName.put(Messages.decode(""), 4100);
        lcidByName.put(Messages.decode(""), 1028);
        lcidByName.put(Messages.decode(""), 1077);
        // Built only after every put above, so duplicate ids collapse to one set element.
        // getCultureName relies on this set being complete before any constructor runs.
        validLcids = new HashSet<Integer>(lcidByName.values());
        // Must be created before the registerData calls below, because they put into it.
        cultureDataById = new HashMap<Integer, TextInfo.Entry>();
        // Each call passes the id, then ANSI, OEM, Mac and EBCDIC code-page numbers, then the list
        // separator and a right-to-left flag, in that order.
        registerData(127, 1252, 37, 10000, 437, ',', false);
        registerData(54, 1252, 500, 10000, 850, ',', false);
        registerData(1078, 1252, 500, 10000, 850, ',', false);
        registerData(1118, 0, 500, 2, 1, '\u1363', false);
        registerData(1, 1256, 20420, 10004, 720, ';', true);
        registerData(14337, 1256, 20420, 10004, 720, ';', true);
        registerData(15361, 1256, 20420, 10004, 720, ';', true);
        registerData(5121, 1256, 20420, 10004, 720, ';', true);
        registerData(3073, 1256, 20420, 10004, 720, ';', true);
        registerData(2049, 1256, 20420, 10004, 720, ';', true);
        registerData(11265, 1256, 20420, 10004, 720, ';', true);
        registerData(13313, 1256, 20420, 10004, 720, ';', true);
        registerData(12289, 1256, 20420, 10004, 720, ';', true);
        registerData(4097, 1256, 20420, 10004, 720, ';', true);
        registerData(6145, 1256, 20420, 10004, 720, ';', true);
        registerData(1146, 1252, 20284, 10000, 850, ',', false);
        registerData(8193, 1256, 20420, 10004, 720, ';', true);
        registerData(16385, 1256, 20420, 10004, 720, ';', true);
        registerData(1025, 1256, 20420, 10004, 720, ';', true);
        registerData(10241, 1256, 20420, 10004, 720, ';', true);
        registerData(7169, 1256, 20420, 10004, 720, ';', true);
        registerData(9217, 1256, 20420, 10004, 720, ';', true);
        registerData(1101, 0, 500, 2, 1, ',', false);
        registerData(44, 1254, 20905, 10081, 857, ';', false);
        registerData(2092, 1251, 20880, 10007, 866, ';', false);
        registerData(1068, 1254, 20905, 10081, 857, ';', false);
        registerData(1133, 1251, 20880, 10007, 866, ';', false);
        registerData(35, 1251, 500, 10007, 866, ';', false);
        registerData(1059, 1251, 500, 10007, 866, ';', false);
        registerData(2, 1251, 20420, 10007, 866, ';', false);
        registerData(1026, 1251, 20420, 10007, 866, ';', false);
        registerData(2117, 0, 500, 2, 1, ',', false);
        registerData(1093, 0, 500, 2, 1, ',', false);
        registerData(1105, 0, 500, 2, 1, ',', false);
        registerData(1150, 1252, 20297, 10000, 850, ';', false);
        registerData(8218, 1251, 870, 10082, 855, ';', false);
        registerData(5146, 1250, 870, 10082, 852, ';', false);
        registerData(3, 1252, 500, 10000, 850, ';', false);
        registerData(1027, 1252, 500, 10000, 850, ';', false);
        registerData(1155, 1252, 20297, 10000, 850, ';', false);
        registerData(5, 1250, 500, 10029, 852, ';', false);
        registerData(1029, 1250, 500, 10029, 852, ';', false);
        registerData(1106, 1252, 20285, 10000, 850, ',', false);
        registerData(6, 1252, 20277, 10000, 850, ';', false);
        registerData(1030, 1252, 20277, 10000, 850, ';', false);
        registerData(7, 1252, 20273, 10000, 850, ';', false);
        registerData(3079, 1252, 20273, 10000, 850, ';', false);
        registerData(2055, 1252, 20273, 10000, 850, ';', false);
        registerData(1031, 1252, 20273, 10000, 850, ';', false);
        registerData(5127, 1252, 20273, 10000, 850, ';', false);
        registerData(4103, 1252, 20273, 10000, 850, ';', false);
        registerData(2094, 1252, 870, 10000, 850, ';', false);
        registerData(101, 0, 500, 2, 1, '\u060c', true);
        registerData(1125, 0, 500, 2, 1, '\u060c', true);
        registerData(8, 1253, 20273, 10006, 737, ';', false);
        registerData(1032, 1253, 20273, 10006, 737, ';', false);
        registerData(9, 1252, 37, 10000, 437, ',', false);
        registerData(9225, 1252, 500, 10000, 850, ',', false);
        registerData(3081, 1252, 500, 10000, 850, ',', false);
        registerData(10249, 1252, 500, 10000, 850, ';', false);
        registerData(4105, 1252, 37, 10000, 850, ',', false);
        registerData(2057, 1252, 20285, 10000, 850, ',', false);
        registerData(6153, 1252, 500, 10000, 850, ',', false);
        registerData(16393, 1252, 37, 10000, 437, ',', false);
        registerData(8201, 1252, 500, 10000, 850, ',', false);
        registerData(17417, 1252, 37, 10000, 437, ',', false);
        registerData(5129, 1252, 500, 10000, 850, ',', false);
        registerData(13321, 1252, 500, 10000, 437, ',', false);
        registerData(18441, 1252, 37, 10000, 437, ',', false);
        registerData(11273, 1252, 500, 10000, 850, ';', false);
        registerData(1033, 1252, 37, 10000, 437, ',', false);
        registerData(7177, 1252, 500, 10000, 437, ',', false);
        registerData(12297, 1252, 500, 10000, 437, ',', false);
        registerData(10, 1252, 20284, 10000, 850, ';', false);
        registerData(11274, 1252, 20284, 10000, 850, ',', false);
        registerData(16394, 1252, 20284, 10000, 850, ',', false);
        registerData(13322, 1252, 20284, 10000, 850, ',', false);
        registerData(9226, 1252, 20284, 10000, 850, ',', false);
        registerData(5130, 1252, 20284, 10000, 850, ',', false);
        registerData(7178, 1252, 20284, 10000, 850, ',', false);
        registerData(12298, 1252, 20284, 10000, 850, ',', false);
        registerData(3082, 1252, 20284, 10000, 850, ';', false);
        registerData(4106, 1252, 20284, 10000, 850, ',', false);
        registerData(18442, 1252, 20284, 10000, 850, ',', false);
        registerData(2058, 1252, 20284, 10000, 850, ',', false);
        registerData(19466, 1252, 20284, 10000, 850, ',', false);
        registerData(6154, 1252, 20284, 10000, 850, ',', false);
        registerData(10250, 1252, 20284, 10000, 850, ',', false);
        registerData(20490, 1252, 20284, 10000, 850, ',', false);
        registerData(15370, 1252, 20284, 10000, 850, ',', false);
        registerData(17418, 1252, 20284, 10000, 850, ',', false);
        registerData(21514, 1252, 20284, 10000, 850, ',', false);
        registerData(14346, 1252, 20284, 10000, 850, ',', false);
        registerData(8202, 1252, 20284, 10000, 850, ',', false);
        registerData(37, 1257, 500, 10029, 775, ';', false);
        registerData(1061, 1257, 500, 10029, 775, ';', false);
        registerData(45, 1252, 500, 10000, 850, ';', false);
        registerData(1069, 1252, 500, 10000, 850, ';', false);
        registerData(41, 1256, 20420, 10004, 720, ';', true);
        registerData(1065, 1256, 20420, 10004, 720, ';', true);
        registerData(11, 1252, 20278, 10000, 850, ';', false);
        registerData(1035, 1252, 20278, 10000, 850, ';', false);
        registerData(1124, 1252, 500, 10000, 437, ',', false);
        registerData(56, 1252, 20277, 10079, 850, ';', false);
        registerData(1080, 1252, 20277, 10079, 850, ';', false);
        registerData(12, 1252, 20297, 10000, 850, ';', false);
        registerData(2060, 1252, 20297, 10000, 850, ';', false);
        registerData(3084, 1252, 20297, 10000, 850, ';', false);
        registerData(4108, 1252, 20297, 10000, 850, ';', false);
        registerData(1036, 1252, 20297, 10000, 850, ';', false);
        registerData(5132, 1252, 20297, 10000, 850, ';', false);
        registerData(6156, 1252, 20297, 10000, 850, ';', false);
        registerData(1122, 1252, 500, 10000, 850, ';', false);
        registerData(2108, 1252, 500, 10000, 850, ',', false);
        registerData(1169, 1252, 20285, 10000, 850, ',', false);
        registerData(86, 1252, 500, 10000, 850, ',', false);
        registerData(1110, 1252, 500, 10000, 850, ',', false);
        registerData(1156, 1252, 20297, 10000, 850, ';', false);
        registerData(71, 0, 500, 2, 1, ',', false);
        registerData(1095, 0, 500, 2, 1, ',', false);
        registerData(1128, 1252, 37, 10000, 437, ',', false);
        registerData(13, 1255, 500, 10005, 862, ',', true);
        registerData(1037, 1255, 500, 10005, 862, ',', true);
        registerData(57, 0, 500, 2, 1, ',', false);
        registerData(1081, 0, 500, 2, 1, ',', false);
        registerData(26, 1250, 500, 10082, 852, ';', false);
        registerData(4122, 1250, 870, 10082, 852, ';', false);
        registerData(1050, 1250, 500, 10082, 852, ';', false);
        registerData(1070, 1252, 870, 10000, 850, ';', false);
        registerData(14, 1250, 500, 10029, 852, ';', false);
        registerData(1038, 1250, 500, 10029, 852, ';', false);
        registerData(43, 0, 500, 2, 1, ',', false);
        registerData(1067, 0, 500, 2, 1, ',', false);
        registerData(33, 1252, 500, 10000, 850, ';', false);
        registerData(1057, 1252, 500, 10000, 850, ';', false);
        registerData(1136, 1252, 37, 10000, 437, ',', false);
        registerData(1144, 0, 500, 2, 1, ',', false);
        registerData(15, 1252, 20871, 10079, 850, ';', false);
        registerData(1039, 1252, 20871, 10079, 850, ';', false);
        registerData(16, 1252, 20280, 10000, 850, ';', false);
        registerData(2064, 1252, 500, 10000, 850, ';', false);
        registerData(1040, 1252, 20280, 10000, 850, ';', false);
        registerData(1117, 0, 500, 2, 1, ',', false);
        registerData(2141, 1252, 37, 10000, 437, ',', false);
        registerData(17, 932, 20290, 10001, 932, ',', false);
        registerData(1041, 932, 20290, 10001, 932, ',', false);
        registerData(55, 0, 500, 2, 1, ';', false);
        registerData(1079, 0, 500, 2, 1, ';', false);
        registerData(63, 1251, 20880, 10007, 866, ';', false);
        registerData(1087, 1251, 20880, 10007, 866, ';', false);
        registerData(1135, 1252, 20277, 10000, 850, ';', false);
        registerData(1107, 0, 500, 2, 1, ',', false);
        registerData(75, 0, 500, 2, 1, ',', false);
        registerData(1099, 0, 500, 2, 1, ',', false);
        registerData(18, 949, 20833, 10003, 949, ',', false);
        registerData(87, 0, 500, 2, 1, ',', false);
        registerData(1111, 0, 500, 2, 1, ',', false);
        registerData(1042, 949, 20833, 10003, 949, ',', false);
        registerData(64, 1251, 20880, 10007, 866, ';', false);
        registerData(1088, 1251, 20880, 10007, 866, ';', false);
        registerData(1134, 1252, 20297, 10000, 850, ';', false);
        registerData(1108, 0, 500, 2, 1, ',', false);
        registerData(39, 1257, 500, 10029, 775, ';', false);
        registerData(1063, 1257, 500, 10029, 775, ';', false);
        registerData(38, 1257, 500, 10029, 775, ';', false);
        registerData(1062, 1257, 500, 10029, 775, ';', false);
        registerData(1153, 0, 500, 2, 1, ',', false);
        registerData(47, 1251, 500, 10007, 866, ';', false);
        registerData(1071, 1251, 500, 10007, 866, ';', false);
        registerData(1100, 0, 500, 2, 1, ',', false);
        registerData(80, 1251, 20880, 10007, 866, ';', false);
        registerData(1104, 1251, 20880, 10007, 866, ';', false);
        registerData(2128, 0, 500, 2, 1, ',', false);
        registerData(1148, 1252, 37, 10000, 850, ',', false);
        registerData(78, 0, 500, 2, 1, ',', false);
        registerData(1102, 0, 500, 2, 1, ',', false);
        registerData(62, 1252, 500, 10000, 850, ';', false);
        registerData(2110, 1252, 500, 10000, 850, ';', false);
        registerData(1086, 1252, 500, 10000, 850, ';', false);
        registerData(1082, 0, 500, 2, 1, ',', false);
        registerData(1044, 1252, 20277, 10000, 850, ';', false);
        registerData(1121, 0, 500, 2, 1, ',', false);
        registerData(19, 1252, 500, 10000, 850, ';', false);
        registerData(2067, 1252, 500, 10000, 850, ';', false);
        registerData(1043, 1252, 500, 10000, 850, ';', false);
        registerData(2068, 1252, 20277, 10000, 850, ';', false);
        registerData(20, 1252, 20277, 10000, 850, ';', false);
        registerData(1132, 1252, 500, 10000, 850, ',', false);
        registerData(1154, 1252, 20297, 10000, 850, ';', false);
        registerData(1096, 0, 500, 2, 1, ',', false);
        registerData(70, 0, 500, 2, 1, ',', false);
        registerData(1094, 0, 500, 2, 1, ',', false);
        registerData(21, 1250, 20880, 10029, 852, ';', false);
        registerData(1045, 1250, 20880, 10029, 852, ';', false);
        registerData(1164, 1256, 20420, 10004, 720, ';', false);
        registerData(1123, 0, 500, 2, 1, ';', false);
        registerData(22, 1252, 500, 10000, 850, ';', false);
        registerData(1046, 1252, 500, 10000, 850, ';', false);
        registerData(2070, 1252, 500, 10000, 850, ';', false);
        registerData(1158, 1252, 20284, 10000, 850, ',', false);
        registerData(1131, 1252, 20284, 10000, 850, ',', false);
        registerData(2155, 1252, 20284, 10000, 850, ',', false);
        registerData(3179, 1252, 20284, 10000, 850, ',', false);
        registerData(1047, 1252, 20273, 10000, 850, ';', false);
        registerData(24, 1250, 20880, 10029, 852, ';', false);
        registerData(1048, 1250, 20880, 10029, 852, ';', false);
        registerData(25, 1251, 20880, 10007, 866, ';', false);
        registerData(1049, 1251, 20880, 10007, 866, ';', false);
        registerData(1159, 1252, 37, 10000, 437, ';', false);
        registerData(79, 0, 500, 2, 1, ',', false);
        registerData(1157, 1251, 20880, 10007, 866, ';', false);
        registerData(1103, 0, 500, 2, 1, ',', false);
        registerData(3131, 1252, 20278, 10000, 850, ';', false);
        registerData(1083, 1252, 20277, 10000, 850, ';', false);
        registerData(2107, 1252, 20278, 10000, 850, ';', false);
        registerData(1115, 0, 500, 2, 1, ',', false);
        registerData(27, 1250, 20880, 10029, 852, ';', false);
        registerData(1051, 1250, 20880, 10029, 852, ';', false);
        registerData(36, 1250, 20880, 10029, 852, ';', false);
        registerData(1060, 1250, 20880, 10029, 852, ';', false);
        registerData(6203, 1252, 20277, 10000, 850, ';', false);
        registerData(7227, 1252, 20278, 10000, 850, ';', false);
        registerData(4155, 1252, 20277, 10000, 850, ';', false);
        registerData(5179, 1252, 20278, 10000, 850, ';', false);
        registerData(9275, 1252, 20278, 10000, 850, ';', false);
        registerData(8251, 1252, 20278, 10000, 850, ';', false);
        registerData(28, 1250, 20880, 10029, 852, ';', false);
        registerData(1052, 1250, 20880, 10029, 852, ';', false);
        registerData(31770, 1251, 21025, 10007, 855, ';', false);
        registerData(7194, 1251, 21025, 10007, 855, ';', false);
        registerData(3098, 1251, 21025, 10007, 855, ';', false);
        registerData(12314, 1251, 21025, 10007, 855, ';', false);
        registerData(10266, 1251, 21025, 10007, 855, ';', false);
        registerData(6170, 1250, 870, 10082, 852, ';', false);
        registerData(2074, 1250, 500, 10029, 852, ';', false);
        registerData(11290, 1250, 500, 10029, 852, ';', false);
        registerData(9242, 1250, 500, 10029, 852, ';', false);
        registerData(29, 1252, 20278, 10000, 850, ';', false);
        registerData(2077, 1252, 20278, 10000, 850, ';', false);
        registerData(1053, 1252, 20278, 10000, 850, ';', false);
        registerData(65, 1252, 500, 10000, 437, ',', false);
        registerData(1089, 1252, 500, 10000, 437, ',', false);
        registerData(90, 0, 500, 2, 1, ',', true);
        registerData(1114, 0, 500, 2, 1, ',', true);
        registerData(73, 0, 500, 2, 1, ',', false);
        registerData(1097, 0, 500, 2, 1, ',', false);
        registerData(74, 0, 500, 2, 1, ',', false);
        registerData(1098, 0, 500, 2, 1, ',', false);
        registerData(1064, 1251, 20880, 10007, 866, ';', false);
        registerData(30, 874, 20838, 10021, 874, ',', false);
        registerData(1054, 874, 20838, 10021, 874, ',', false);
        registerData(1090, 1250, 20880, 10029, 852, ';', false);
        registerData(1074, 1252, 500, 10000, 850, ',', false);
        registerData(31, 1254, 20905, 10081, 857, ';', false);
        registerData(1055, 1254, 20905, 10081, 857, ';', false);
        registerData(68, 1251, 20880, 10007, 866, ';', false);
        registerData(1092, 1251, 20880, 10007, 866, ';', false);
        registerData(2143, 1252, 20297, 10000, 850, ';', false);
        registerData(1152, 1256, 20420, 10004, 720, ',', false);
        registerData(34, 1251, 500, 10017, 866, ';', false);
        registerData(1058, 1251, 500, 10017, 866, ';', false);
        registerData(32, 1256, 20420, 10004, 720, ';', true);
        registerData(1056, 1256, 20420, 10004, 720, ';', true);
        registerData(67, 1254, 500, 10029, 857, ';', false);
        registerData(2115, 1251, 20880, 10007, 866, ';', false);
        registerData(1091, 1254, 500, 10029, 857, ';', false);
        registerData(42, 1258, 500, 10000, 1258, ',', false);
        registerData(1066, 1258, 500, 10000, 1258, ',', false);
        registerData(1160, 1252, 20297, 10000, 850, ';', false);
        registerData(1076, 1252, 500, 10000, 850, ',', false);
        registerData(1130, 1252, 37, 10000, 437, ',', false);
        registerData(4, 936, 500, 10008, 936, ',', false);
        registerData(31748, 950, 500, 10002, 950, ',', false);
        registerData(2052, 936, 500, 10008, 936, ',', false);
        registerData(3076, 950, 500, 10002, 950, ',', false);
        registerData(5124, 950, 500, 10002, 950, ',', false);
        registerData(4100, 936, 500, 10008, 936, ',', false);
        registerData(1028, 950, 500, 10002, 950, ',', false);
        registerData(1077, 1252, 500, 10000, 850, ',', false);
        // Built last because the constructor resolves the name through lcidByName and validLcids,
        // which must already be filled. It is created writable (readOnly false), and the invariant
        // flag is set afterwards because no constructor sets it.
        CultureInfo culture = new CultureInfo(127, false);
        culture.invariant = true;
        invariantCulture = culture;
    }

    /**
     * Used only by copyCulture, which then assigns fields by hand; any field it does not assign
     * keeps its declared default.
     */
    private CultureInfo() {

    }

    /**
     * Init a new instance of the Culture class based on the culture specified by culture identifier (CultureID).
     *
     * @param cultureId Constructing new Culture.
     */
    public CultureInfo(int cultureId) {
        // Delegates with readOnly true, so cultures created from an id are read-only.
        this(cultureId, true);
    }

    /**
     * Init a new instance of the Culture class based on the culture specified by culture identifier (CultureID).
     *
     * @param cultureId Constructing new Culture.
     * @param readOnly  Whether make new culture read only.
     */
    public CultureInfo(int cultureId, boolean readOnly) {
        // The name is resolved first, so a negative or unknown id fails with getCultureName's
        // exception before any other field is assigned.
        this.name = getCultureName(cultureId);
        this.cultureId = cultureId;
        this.readOnly = readOnly;
        // Only ids that isValidLcid accepts reach loadCulture; any other id throws an
        // ArgumentException carrying the id, so a culture is never returned without loadCulture
        // having run.
        if (isValidLcid(this.cultureId)) {
            loadCulture(this.cultureId);
        } else {
            throw new ArgumentException(StringUtils.format(Messages.decode(""), new Object[]{this.cultureId}));
        }
    }

    /**
     * Init a new instance of the Culture class based on the culture specified by culture name.
     *
     * @param name Constructing new Culture.
     */
    public CultureInfo(String name) {
        // Delegates with readOnly true.
        this(name, true);
    }

    /**
     * Init a new instance of the Culture class based on the culture specified by culture name.
     *
     * @param name     Constructing new Culture.
     * @param readOnly Whether make new culture read only.
     */
    public CultureInfo(String name, boolean readOnly) {
        // The name is kept exactly as passed, even when getLcidByName matched it against a key
        // with different letter case, so getName returns the caller's spelling.
        this.name = name;
        this.readOnly = readOnly;
        this.cultureId = getLcidByName(name);
        if (isValidLcid(this.cultureId)) {
            loadCulture(this.cultureId);
        } else {
            throw new ArgumentException(StringUtils.format(StringCipher.decrypt(""), new Object[]{this.cultureId}));
        }
    }

    /**
     * Init a new instance of the Culture class based on the culture specified by culture name.
     *
     * @param userOverride Whether the culture data was from user overrides.
     * @param name         Constructing new Culture.
     */
    CultureInfo(boolean userOverride, String name) {
        // userOverride is assigned before loadCulture runs because loadCulture uses it to decide
        // whether a neutral id is swapped and whether compare and format data are built. Instances
        // from this constructor are always read-only.
        this.userOverride = userOverride;
        this.name = name;
        this.readOnly = true;
        this.cultureId = getLcidByName(name);
        if (isValidLcid(this.cultureId)) {
            loadCulture(this.cultureId);
        } else {
            throw new ArgumentException(Messages.decode("") + this.cultureId + Messages.decode(""));
        }
    }

    /**
     * Load culture from categories data.
     *
     * @param cultureId Culture id.
     */
    private void loadCulture(int cultureId) {
        // Calendar data is fetched for the requested id, and the neutral test that follows uses
        // that same id.
        this.cultureData = CultureRegistry.getSingle(cultureId);
        this.isNeutral = this.isNeutralCulture(cultureId);
        // For a neutral culture without user override, the local id is replaced by
        // CultureRegistry.getLocaleId's result, so the compare and format data below come from
        // that id; the cultureId field is left unchanged.
        if (isNeutral && !userOverride) {
            cultureId = CultureRegistry.getLocaleId(cultureId);
        }

        // There are three cases. A neutral culture with user override skips building both objects:
        // getFormatInfo builds one later and getCompareInfo throws. A neutral culture without
        // override builds from the swapped id. A culture that is not neutral builds from its own
        // id.
        if (!(isNeutral && userOverride)) {

            this.compareInfo = new CompareInfo(cultureId, false);
            this.formatInfo = new DateTimeFormatInfo(false);

            // The registry entry is looked up by the local id, which after the swap above may
            // differ from the one the caller asked for.
            CultureEntry cultureEntry = CultureRegistry.getEntry(cultureId);
            // Several properties are set more than once below: the long-time pattern three times
            // and the date separator three times. If the setters replace earlier values, the order
            // of these lines decides which entry field ends up in effect, so reorder them with
            // care.
            formatInfo.setLongTimePattern(cultureEntry.dateTimeFormat.longTimePattern);
            formatInfo.setShortDatePattern(cultureEntry.dateTimeFormat.shortDatePattern);
            formatInfo.setAMDesignator(cultureEntry.dateTimeFormat.amDesignator);
            formatInfo.setPMDesignator(cultureEntry.dateTimeFormat.pmDesignator);
            formatInfo.setDateSeparator(cultureEntry.dateTimeFormat.dateSeparator);
            formatInfo.setSortableDateTimePattern(cultureEntry.dateTimeFormat.sortableDateTimePattern);
            formatInfo.setLongDatePattern(cultureEntry.dateTimeFormat.longDatePattern);
            formatInfo.setLongTimePattern(cultureEntry.dateTimeFormat.longTimePatterns);
            formatInfo.setUniversalDateTimePattern(cultureEntry.dateTimeFormat.universalDateTimePattern);
            formatInfo.setFullDateTimePattern(cultureEntry.dateTimeFormat.fullDateTimePattern);
            formatInfo.setMonthDayPattern(cultureEntry.dateTimeFormat.monthDayPattern);
            formatInfo.setDateSeparator(cultureEntry.dateTimeFormat.dateSeparators);
            formatInfo.setTimeSeparator(cultureEntry.dateTimeFormat.timeSeparator);
            formatInfo.setLongDatePattern(cultureEntry.dateTimeFormat.longDatePatterns);
            formatInfo.setShortDatePattern(cultureEntry.dateTimeFormat.shortDatePatterns);
            formatInfo.setMonthDayPattern(cultureEntry.dateTimeFormat.monthDayPatterns);
            formatInfo.setLongTimePattern(cultureEntry.dateTimeFormat.defaultLongTimePattern);
            formatInfo.setRfc1123Pattern(cultureEntry.dateTimeFormat.rfc1123Pattern);
            formatInfo.setShortTimePattern(cultureEntry.dateTimeFormat.shortTimePattern);
            formatInfo.setFullDateTimePattern(cultureEntry.dateTimeFormat.fullDateTimePatterns);
            formatInfo.setYearMonthPattern(cultureEntry.dateTimeFormat.yearMonthPattern);
            formatInfo.setPMDesignator(cultureEntry.dateTimeFormat.pmDesignators);
            formatInfo.setAMDesignator(cultureEntry.dateTimeFormat.amDesignators);
            formatInfo.setSortableDateTimePattern(cultureEntry.dateTimeFormat.sortableDateTimePatterns);
            formatInfo.setUniversalDateTimePattern(cultureEntry.dateTimeFormat.universalDateTimePatterns);
            formatInfo.setYearMonthPattern(cultureEntry.dateTimeFormat.yearMonthPatterns);
            formatInfo.setDateSeparator(cultureEntry.dateTimeFormat.defaultDateSeparator);
            // Uses the field, not the local variable, so the format info of a swapped neutral
            // culture still reports the id that was requested.
            formatInfo.setCultureId(this.cultureId);
        }
    }

    /**
     * Stores the four code pages and the list separator as a TextInfo.Entry keyed by culture id; a
     * second call with the same id replaces the earlier entry.
     */
    private static void registerData(int culture, int ansiCodePage, int oemCodePage, int macCodePage, int ebcdicCodePage, char listSeparator, boolean rightToLeft) {
        TextInfo.Entry entry = new TextInfo.Entry(ansiCodePage, oemCodePage, macCodePage, ebcdicCodePage, listSeparator);
        cultureDataById.put(culture, entry);
    }

    /**
     * Get name of culture.
     *
     * @param cultureId Culture Id.
     * @return Culture name that corresponds to the specified CultureID.
     */
    private static String getCultureName(int cultureId) {
        // Negative ids are rejected with ArgumentOutOfRangeException before any lookup.
        if (cultureId < 0) {
            throw new ArgumentOutOfRangeException(Messages.decode(""));
        }
        // The set check avoids the scan for unknown ids. A known id is found by walking every
        // name/id pair and returning the first name whose id matches, in HashMap iteration order.
        if (validLcids.contains(cultureId)) {
            for (Map.Entry<String, Integer> entry : lcidByName.entrySet()) {
                // getValue() is unboxed for the comparison with the int, so ids are compared by
                // value rather than by reference.
                if (entry.getValue() == cultureId) {
                    return entry.getKey();
                }
            }
        }
        // Reached for any non-negative id that is absent from the table.
        throw new ArgumentException(StringUtils.format(Messages.decode(""), new Object[]{Integer.valueOf(cultureId)}));
    }

    /**
     * Get Lcid by culture name.
     *
     * @param name Culture name.
     * @return Lcid of culture.
     */
    private static int getLcidByName(String name) {
        Integer lcid = null;
        // A null name raises ArgumentNullException; an empty name short-circuits to 127 without
        // touching the map.
        if (name == null) {
            throw new ArgumentNullException(Messages.decode(""));
        }
        if (name.length() == 0) {
            return 127;
        }

        // An exact match is tried first, and only on a miss does the loop compare every key
        // ignoring case. The loop does not break, so if several keys match ignoring case, the last
        // one met in iteration order wins. For example, a name that differs from a key only in
        // letter case gets that key's id here.
        lcid = lcidByName.get(name);
        if (lcid == null) {
            for (String cultures : lcidByName.keySet()) {
                if (cultures.equalsIgnoreCase(name)) {
                    lcid = lcidByName.get(cultures);
                }
            }
        }
        // With neither an exact nor a case-insensitive match, an ArgumentException naming the
        // input is thrown.
        if (lcid == null) {
            throw new ArgumentException(StringUtils.format(Messages.decode(""), new Object[]{name}));
        } else {
            return lcid;
        }
    }

    /**
     * Gets the culture data for the current culture.
     *
     * @return If this culture does not yet have data loaded, it loads the appropriate culture specified by the current LCID.
     */
    public Calendar2 getCultureData() {
        // Fallback for an instance whose cultureData is still null; a successful constructor has
        // already set it through loadCulture.
        if (this.cultureData == null) {
            this.cultureData = CultureRegistry.getSingle(getLcid());
        }
        return this.cultureData;
    }

    /**
     * Gets the current culture.
     */
    public static CultureInfo getCurrentCulture() {
        // Delegates to the per-thread culture holder; this class does not store the current
        // culture itself.
        return ThreadCulture.getInstance().getCurrentCulture();
    }

    public static CultureInfo getInvariantCulture() {
        // Returns the single shared instance built in the static initializer, not a copy.
        return invariantCulture;
    }

    /**
     * Gets the user culture of setting menu.
     *
     * @return Return the user culture of setting menu.
     */
    public static CultureInfo getUserCulture() {
        // Delegates to the same per-thread holder as getCurrentCulture.
        return ThreadCulture.getInstance().getUserCulture();
    }

    /**
     * Get DateTimeFormat object from culture.
     *
     * @return DateTimeFormat object from culture.
     */
    public DateTimeFormatInfo getFormatInfo() {
        // Returns the cached object when loadCulture or setFormatInfo supplied one; otherwise it
        // builds, caches and returns a new one.
        if (this.formatInfo != null) {
            return this.formatInfo;
        }
        int i;
        i = getLcid();
        // This path uses the no-argument DateTimeFormatInfo constructor, whereas loadCulture
        // passes false. Patterns are copied only for cultures that are not neutral and whose id
        // isValidLcid accepts, so a neutral culture gets an object whose only value set here is
        // the culture id.
        DateTimeFormatInfo dtfi = new DateTimeFormatInfo();
        if (!isNeutral()) {

            if (this.isValidLcid(this.getLcid())) {
                CultureEntry cultureEntry = CultureRegistry.getEntry(i);
                // Same field-by-field copy as in loadCulture, with the same repeated setters; keep
                // both sequences in step when changing either one.
                dtfi.setLongTimePattern(cultureEntry.dateTimeFormat.longTimePattern);
                dtfi.setShortDatePattern(cultureEntry.dateTimeFormat.shortDatePattern);
                dtfi.setAMDesignator(cultureEntry.dateTimeFormat.amDesignator);
                dtfi.setPMDesignator(cultureEntry.dateTimeFormat.pmDesignator);
                dtfi.setDateSeparator(cultureEntry.dateTimeFormat.dateSeparator);
                dtfi.setSortableDateTimePattern(cultureEntry.dateTimeFormat.sortableDateTimePattern);
                dtfi.setLongDatePattern(cultureEntry.dateTimeFormat.longDatePattern);
                dtfi.setLongTimePattern(cultureEntry.dateTimeFormat.longTimePatterns);
                dtfi.setUniversalDateTimePattern(cultureEntry.dateTimeFormat.universalDateTimePattern);
                dtfi.setFullDateTimePattern(cultureEntry.dateTimeFormat.fullDateTimePattern);
                dtfi.setMonthDayPattern(cultureEntry.dateTimeFormat.monthDayPattern);
                dtfi.setDateSeparator(cultureEntry.dateTimeFormat.dateSeparators);
                dtfi.setTimeSeparator(cultureEntry.dateTimeFormat.timeSeparator);
                dtfi.setLongDatePattern(cultureEntry.dateTimeFormat.longDatePatterns);
                dtfi.setShortDatePattern(cultureEntry.dateTimeFormat.shortDatePatterns);
                dtfi.setMonthDayPattern(cultureEntry.dateTimeFormat.monthDayPatterns);
                dtfi.setLongTimePattern(cultureEntry.dateTimeFormat.defaultLongTimePattern);
                dtfi.setRfc1123Pattern(cultureEntry.dateTimeFormat.rfc1123Pattern);
                dtfi.setShortTimePattern(cultureEntry.dateTimeFormat.shortTimePattern);
                dtfi.setFullDateTimePattern(cultureEntry.dateTimeFormat.fullDateTimePatterns);
                dtfi.setYearMonthPattern(cultureEntry.dateTimeFormat.yearMonthPattern);
                dtfi.setPMDesignator(cultureEntry.dateTimeFormat.pmDesignators);
                dtfi.setAMDesignator(cultureEntry.dateTimeFormat.amDesignators);
                dtfi.setSortableDateTimePattern(cultureEntry.dateTimeFormat.sortableDateTimePatterns);
                dtfi.setUniversalDateTimePattern(cultureEntry.dateTimeFormat.universalDateTimePatterns);
                dtfi.setYearMonthPattern(cultureEntry.dateTimeFormat.yearMonthPatterns);
                dtfi.setDateSeparator(cultureEntry.dateTimeFormat.defaultDateSeparator);

            }
        }
        // The culture id is recorded in every case, including when no patterns were copied.
        dtfi.setCultureId(i);
        this.formatInfo = dtfi;
        return dtfi;
    }

    /**
     * Judge lcid is valid or not.
     *
     * @param culture lcid
     * @return Return true if the culture is exist; return false otherwise.
     */
    private static boolean isValidLcid(int culture) {
        // Answers by a linear scan of the local id array, returning true on the first equal
        // element and false when the scan finishes without one.
        int[] allLcids = {};

        for (int lcid : allLcids) {
            if (culture == lcid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set DateTimeFormat object, then you can get a culture that reflect object.
     *
     * @param formatInfo DateTimeFormat object
     */
    public void setFormatInfo(DateTimeFormatInfo formatInfo) {
        // Replaces the cached format object; passing null makes the next getFormatInfo call build
        // a new one.
        this.formatInfo = formatInfo;
    }

    /**
     * Set CompareInfo object, then you can get the CompareInfo object of the culture.
     *
     * @param compareInfo CompareInfo object
     */
    public void setCompareInfo(CompareInfo compareInfo) {
        // Replaces the cached compare object. Passing null makes the next getCompareInfo call
        // create a fresh one through createCompareInfo, unless the culture is neutral with user
        // override, in which case that call throws.
        this.compareInfo = compareInfo;
    }

    /**
     * Gets the full name of the culture in English.
     *
     * @return a String value. The full name of the culture in English
     */
    public String getEnglishName() {
        // Builds the name from the Locale cached by toLocale: the English display language and
        // display country, joined with fixed strings. When the culture name has no country part,
        // getDisplayCountry returns an empty string.
        Locale en = toLocale(this);
        return en.getDisplayLanguage(Locale.ENGLISH) + StringCipher.decrypt("") + en.getDisplayCountry(Locale.ENGLISH) + StringCipher.decrypt("");
    }

    /**
     * Judge the culture is neutral Culture or not.
     *
     * @param cultureId Culture lcid
     * @return Return whether the culture is neutral Culture.
     */
    private boolean isNeutralCulture(int cultureId) {
        // Same linear-membership scan as isValidLcid, over this method's own id array.
        int[] allLcids = {};
        for (int lcid : allLcids) {
            if (cultureId == lcid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Judge the culture is neutral Culture or not.
     *
     * @return Return whether the culture is neutral Culture.
     */
    public boolean isNeutral() {
        // Worked out from the id on every call instead of reading the field set by loadCulture.
        return isNeutralCulture(getLcid());
    }

    /**
     * Gets a value indicating whether the Culture is culture-independent.
     */
    public boolean isInvariant() {
        // True only for the instance the static initializer flags; constructors and copyCulture
        // leave the flag false.
        return this.invariant;
    }

    /**
     * Gets the culture identifier for the culture.
     */
    public int getLcid() {
        return this.cultureId;
    }

    /**
     * Gets the name of the current culture.
     *
     * @return Return name of culture.
     */
    public String getName() {
        // Returns the name as resolved at construction: the caller's spelling for the name
        // constructors, or the table key for the id constructors.
        return this.name;
    }


    /**
     * Lower-cases Locale.toString() and compares it against a fixed list of special cases, each
     * mapped to a fixed culture name. Any other locale falls back to its own toString with
     * underscores turned into dashes, so a locale whose toString is "xx_YY" becomes "xx-YY".
     */
    private static String getLocaleName(Locale l) {
        String localeString = l.toString().toLowerCase();
        String res;
        if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode("")) || localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode("")) || localeString.equals(Messages.decode("")) || localeString.equals(Messages.decode("")) || localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode("")) || localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else if (localeString.equals(Messages.decode(""))) {
            res = Messages.decode("");
        } else {
            // Uses l.toString() rather than the lower-cased copy, so letter case from the Locale
            // is kept in the fallback name.
            res = l.toString().replace('_', '-');
        }
        return res;
    }

    /**
     * Gets the full name of the culture in its own language.
     *
     * @return a String value. The full name of the culture in its own language.
     */
    public String getNativeName() {
        // Same shape as getEnglishName, but each part is displayed in the culture's own locale.
        Locale l = toLocale(this);
        return l.getDisplayLanguage(l) + StringCipher.decrypt("") + l.getDisplayCountry(l) + StringCipher.decrypt("");
    }

    /**
     * Gets the calendars that can be used with the current culture.
     */
    public Calendar2[] getOptionalCalendars() {
        // Fetched once from CultureRegistry.getArray and cached. Callers receive the cached array
        // itself, so writes to its slots are seen by later calls.
        if (this.optionalCalendars == null) {
            this.optionalCalendars = CultureRegistry.getArray(getLcid());
        }
        return this.optionalCalendars;
    }

    /**
     * Gets the parent culture of the current culture.
     */
    public CultureInfo getParent() {
        // The parent id comes from CultureRegistry.getIndex, and a new read-only instance is built
        // on every call, so the parent goes through the same checks as any id passed to the public
        // constructor.
        int parentId = CultureRegistry.getIndex(getLcid());
        return new CultureInfo(parentId);
    }

    /**
     * Text-related operations (such as casing or ordering) for the culture.
     */
    public TextInfo getTextInfo() {
        // Built once per instance. The entry comes from the table filled by registerData; an id
        // without a registered entry throws NullPointerException with the culture name appended to
        // the message.
        if (textInfo == null) {
            int i;

            i = getLcid();
            TextInfo.Entry textEntry = cultureDataById.get(i);
            if (textEntry == null) {
                throw new NullPointerException(Messages.decode("") + this.getName());
            }
            // The TextInfo receives this culture, its id and the registered entry, and is cached
            // for every later call.
            textInfo = new TextInfo(this, i, textEntry);
        }
        return textInfo;
    }

    /**
     * Retrieves a predefined Culture object by name.
     */
    public static CultureInfo getCulture(String name) {
        // Always constructs a new read-only instance; getCultureByName returns a cached, writable
        // one instead.
        return new CultureInfo(name);
    }

    /**
     * Retrieves the list of available cultures.
     */
    public static CultureInfo[] getCultures(CultureInfo[] cultures) {
        // Walks every name in lcidByName and builds one culture for each name whose id isValidLcid
        // accepts. The result follows HashMap iteration order, and names that share an id give
        // separate instances.
        ArrayList list = new ArrayList();

        for (Map.Entry<String, Integer> entry : lcidByName.entrySet()) {
            if (isValidLcid(entry.getValue())) {
                // The empty-name entry is created writable and every other name read-only.
                list.add(new CultureInfo(entry.getKey(), !entry.getKey().equals("")));
            }
        }
        return (CultureInfo[]) list.toArray(new CultureInfo[list.size()]);
    }

    /**
     * Always a fresh CompareInfo for the culture's id, created with the same false argument that
     * loadCulture uses.
     */
    private static CompareInfo createCompareInfo(CultureInfo culture) {
        return new CompareInfo(culture.getLcid(), false);
    }

    /**
     * Get the CompareInfo object of the current culture.
     *
     * @return CompareInfo object of the current culture.
     */
    public CompareInfo getCompareInfo() {
        // A neutral culture with user override has no compare info, and the exception message is
        // assembled from fixed pieces around the culture name. In every other case the object is
        // created on first use and cached.
        if (isNeutral() && userOverride) {
            throw new NotSupportedException(StringUtils.concat(new String[]{StringCipher.decrypt(""), getName(), StringCipher.decrypt(""),
                    StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt("")}));
        }
        if (this.compareInfo == null) {
            this.compareInfo = createCompareInfo(this);
        }

        return this.compareInfo;
    }

    /**
     * Returns a String containing the name of this Object.
     *
     * @return Culture name.
     */
    @Override
    public String toString() {
        // Returns the stored name unchanged.
        return this.getName();
    }

    /**
     * Returns a value that indicates whether this Culture is equivalent to a specified culture.
     *
     * @param other The culture to compare with the current culture.
     * @return true if the culture is same; otherwise false.
     */
    @Override
    public boolean equals(Object other) {
        // Checks identity first, then the exact runtime class, then id, userOverride and name,
        // with names compared through the null-tolerant StringUtils.equals.
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        CultureInfo that = (CultureInfo) other;
        boolean result = that.getLcid() == this.getLcid() &&
                that.userOverride == userOverride &&
                StringUtils.equals(that.name, name);
        // Unless the culture is neutral with user override, the compare and format objects are
        // compared as well. As a side effect this may build and cache those objects on both
        // instances.
        if (result && !(isNeutral() && userOverride)) {
            result = getCompareInfo().equals(that.getCompareInfo()) &&
                    getFormatInfo().equals(that.getFormatInfo());
        }

        return result;
    }

    /**
     * Get HashCode of the Culture
     *
     * @return Hash code value.
     */
    @Override
    public int hashCode() {
        // Combines the fields with the multiply-by-31 pattern: a null reference adds 0, a boolean
        // adds 1 or 0, and the calendar array is hashed by content through Arrays.hashCode.
        int result = cultureData != null ? cultureData.hashCode() : 0;
        result = 31 * result + (optionalCalendars != null ? Arrays.hashCode(optionalCalendars) : 0);
        result = 31 * result + (textInfo != null ? textInfo.hashCode() : 0);
        result = 31 * result + (cacheInfo != null ? cacheInfo.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (readOnly != null ? readOnly.hashCode() : 0);
        result = 31 * result + (invariant ? 1 : 0);
        result = 31 * result + (userOverride ? 1 : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (formatInfo != null ? formatInfo.hashCode() : 0);
        result = 31 * result + (cultureId != null ? cultureId.hashCode() : 0);
        result = 31 * result + (compareInfo != null ? compareInfo.hashCode() : 0);
        result = 31 * result + (isNeutral ? 1 : 0);
        return result;
    }

    /**
     * Get collator of the Culture which used in String comparison.
     *
     * @return Collation comparer.
     */
    public CollationComparer getCacheInfo() {
        // Created on the first call with this culture and reused afterwards.
        if (cacheInfo == null) {
            cacheInfo = new CollationComparer(this);
        }
        return cacheInfo;
    }

    /**
     * Builds a partial copy through the private constructor. Id, neutral flag, name, read-only
     * state and userOverride are copied, cultureData is shared, and the calendar array and text
     * info are cloned. Compare info, format info, locale, collation comparer and the invariant
     * flag keep their defaults; deepClone fills the first two.
     */
    protected Object copyCulture() {
        CultureInfo ci = new CultureInfo();
        ci.cultureId = cultureId;
        ci.isNeutral = isNeutral;
        ci.cultureData = cultureData;
        // Calling the getters forces lazy loading on the source first, and getTextInfo throws if
        // no text entry is registered for the id. The array clone is a new array whose slots point
        // to the same calendar objects.
        ci.optionalCalendars = getOptionalCalendars().clone();

        ci.textInfo = (TextInfo) getTextInfo().clone();

        ci.name = this.getName();
        // Goes through isReadOnly, so a null flag on the source becomes false on the copy.
        ci.readOnly = this.isReadOnly();
        ci.userOverride = userOverride;

        return ci;
    }

    /**
     * Deep copies the store.
     *
     * @return The copied Culture.
     */
    @Override
    public Object deepClone() {
        // Compare and format info are deep-cloned only when the culture is not neutral with user
        // override, which is the same condition under which loadCulture builds them. Calling their
        // getters here may first build them on the source.
        CultureInfo ci = ((CultureInfo) (copyCulture()));
        if (!(isNeutral() && userOverride)) {
            ci.setCompareInfo(((CompareInfo) (getCompareInfo().deepClone())));
            ci.setFormatInfo(((DateTimeFormatInfo) (this.getFormatInfo().deepClone())));
        }
        return ci;
    }

    /**
     * Answers a request for CompareInfo or DateTimeFormatInfo by returning this culture's object
     * through its lazy getter, and returns null for any other type. A CompareInfo request on a
     * neutral culture with user override throws, just as getCompareInfo does.
     */
    @Override
    public Object getFormat(SystemType formatType) {
        Object fmt = null;
        if (formatType.isSameType(Converter2.getType(CompareInfo.class))) {
            fmt = this.getCompareInfo();
        } else if (formatType.isSameType(Converter2.getType(DateTimeFormatInfo.class))) {
            fmt = this.getFormatInfo();
        }
        return fmt;
    }

    /**
     * Gets a value indicating whether this culture is read-only.
     *
     * @return True if this object are read-only; otherwise, false.
     */
    public boolean isReadOnly() {
        // A null flag is reported as false.
        if (this.readOnly != null) {
            return this.readOnly;
        }
        return false;
    }

    /**
     * Get cached culture from internal cache identified by given name.
     *
     * @param name Culture key to cached culture.
     * @return Cached Culture correspond to name.
     */
    public static CultureInfo getCultureByName(String name) {
        // Null names are rejected before the lock is taken.
        if (name == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        CultureInfo ci;
        // Lookup and insertion happen under one lock, so concurrent callers with the same
        // lower-cased name share one instance. A new instance keeps the caller's spelling as its
        // name and is writable. Both caches are written on every call, hits included, so cacheById
        // holds the most recently requested culture for each id.
        synchronized (lockObject) {
            // Keyed by the lower-cased name, so requests that differ only in letter case return
            // the same cached instance.
            ci = (CultureInfo) cacheByName.get(name.toLowerCase());
            if (ci == null) {
                ci = new CultureInfo(name, false);
            }
            cacheById.put(ci.getLcid(), ci);
            cacheByName.put(name.toLowerCase(), ci);
        }
        return ci;
    }

    /**
     * Convert culture to locale.
     *
     * @param culture culture
     * @return Locale object.
     */
    public static Locale toLocale(CultureInfo culture) {
        // Splits the name at dashes and caches the resulting Locale on the culture. One dash gives
        // a language and a country. With two dashes, the middle part becomes the variant and the
        // last part the country, so "xx-Yyyy-ZZ" yields language "xx", variant "Yyyy" and country
        // "ZZ". A name without a dash becomes the language alone, and a null culture gives null.
        String language = "";
        String country = "";
        String variant = "";

        if (culture == null) {
            return null;
        } else if (culture.locale == null) {
            int dash = culture.name.indexOf('-');
            if (dash >= 0) {
                language = culture.name.substring(0, dash);
                country = culture.name.substring(dash + 1);
                // Only the first dash of the remainder is split on, and any further dashes stay in
                // the country string: "a-b-c-d" gives variant "b" and country "c-d".
                int vDash = country.indexOf('-');
                if (vDash >= 0) {
                    variant = country.substring(0, vDash);
                    country = country.substring(vDash + 1);
                }
            } else {
                language = culture.name;
            }
            // Cached so that later calls and both display-name methods reuse the same Locale; the
            // name is not read again afterwards.
            culture.locale = new Locale(language, country, variant);
        }
        return culture.locale;
    }

    /**
     * Convert locale to culture.
     *
     * @param locale locale object
     * @return Culture specified by the locale.
     */
    public static CultureInfo fromLocale(Locale locale) {
        // A null locale maps to null. Otherwise the locale's name goes through getLocaleName and
        // then the package-private constructor with userOverride false, so a neutral culture is
        // loaded from the swapped id and gets compare and format data. The result is read-only,
        // and a name unknown to lcidByName throws ArgumentException.
        if (locale == null) {
            return null;
        } else {
            return new CultureInfo(false, getLocaleName(locale));
        }
    }
}
