/*
 * Represents a culture that is identified both by a name and by a numeric lcid, and attaches
 * number, date, calendar, text and collation data to it. A static initializer fills the
 * name-to-lcid table, copies its lcids into a set and registers per-lcid code page entries, then
 * builds the shared read-only invariant instance, so all tables must be complete before any
 * constructor runs. Each constructor resolves the name or lcid, checks it with isValidLcid, and
 * then calls loadData, which fetches number data from CultureTable and, for some cultures, culture
 * and date data. Most other data is built lazily by getters and cached in fields that cloneCore,
 * deepClone, equals and hashCode read. Instances can also be shared through a name-keyed cache
 * guarded by one lock, or converted to and from java.util.Locale.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.helpers.BitHelper;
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

public class CultureInfo implements DeepCloneable, IFormatProvider, Cloneable {
    /**
     * Cache used by getCachedCulture, keyed by the lowercased culture name; reads and writes
     * happen only while holding cacheLock.
     */
    private static HashMap cacheByName = new HashMap();
    /**
     * Filled by getCachedCulture alongside cacheByName, keyed by lcid; it is written under the
     * same lock.
     */
    private static HashMap cacheByLcid = new HashMap();
    /**
     * Monitor that serializes getCachedCulture, so two threads cannot interleave the lookup and
     * the two cache writes.
     */
    private static Object cacheLock = new Object();

    /**
     * Number format data from CultureTable.getFormatInfo; loadData sets it and getNumberData
     * reloads it when it is null.
     */
    private CultureData2 numberData;
    /**
     * Calendar format data, filled on first call to getCalendars and then returned as the same
     * array on later calls.
     */
    private CultureData2[] calendarData;
    /**
     * Case mapping helper built lazily by getTextInfo from the registered LcidEntry for this lcid;
     * it is package-visible so other classes in the package can see the cached value.
     */
    CaseMapper textInfo = null;
    /**
     * Collation comparer created on first call to getCompareInfo.
     */
    CollationComparer compareInfo;
    /**
     * Culture name exactly as passed to the constructor or returned by lcidToName; it is not
     * normalized, so equals, which compares names ordinally, treats different spellings of the
     * same culture as different.
     */
    private String name;
    /**
     * Boxed so that an instance from the private constructor can leave it null; isUserOverride
     * reports null as false.
     */
    private Boolean userOverride;
    /**
     * Set to true only for the invariant instance built in the static initializer; clones start
     * with the default false.
     */
    private boolean readOnly = false;
    /**
     * Defaults to true and is cleared only through the package-private constructor, which
     * fromLocale uses. Together with isNeutral it decides whether culture and date data are
     * loaded, whether getCultureData throws, and how equals and deepClone behave.
     */
    private boolean neutralFlag = true;
    /**
     * Lazily built cache for toLocale, derived from the name; cloneCore does not copy it, so a
     * clone rebuilds its own.
     */
    private Locale javaLocale = null;
    /**
     * Date and time format data, set by loadData, built lazily by getDateFormat, or replaced
     * through setDateFormat.
     */
    private DateTimeFormatInfo dateFormat = null;
    /**
     * Starts as -1, and every public constructor overwrites it; an instance from the private
     * constructor keeps -1 until cloneCore assigns it.
     */
    private Integer lcid = -1;
    /**
     * Culture data set by loadData or setCalendarInfo, or built lazily by getCultureData.
     */
    private CultureData cultureData;
    /**
     * Holds the result of isNeutralLcid for the lcid passed to loadData.
     */
    private boolean specialCase = true;

    /**
     * Shared read-only instance for lcid 127, assigned at the end of the static initializer.
     */
    private static CultureInfo invariant;
    /**
     * Maps culture names to lcids; nameToLcidValue reads it, and lcidToName scans it in reverse.
     * Several names may map to the same lcid.
     */
    private static HashMap<String, Integer> nameToLcid = new HashMap<String, Integer>();
    /**
     * Copy of the distinct lcids in nameToLcid, used so lcidToName can reject unknown lcids
     * without scanning the whole map.
     */
    private static HashSet<Integer> lcids;
    /**
     * Maps an lcid to its code pages and list separator; getTextInfo needs an entry here for the
     * culture's lcid.
     */
    private static HashMap<Integer, LcidEntry> entries;

    static {
        // The empty name maps to 127, which agrees with the shortcut in nameToLcidValue that
        // returns 127 for an empty name without a lookup.
        nameToLcid.put("", 127);
        // Every later key comes from a message lookup; as with any HashMap put, a key that repeats
        // replaces the earlier lcid for that name.
        nameToLcid.put(ExceptionMessages.get(""),54);
        nameToLcid.put(ExceptionMessages.get(""),1078);
        nameToLcid.put(ExceptionMessages.get(""),1118);
        nameToLcid.put(ExceptionMessages.get(""),1);
        nameToLcid.put(ExceptionMessages.get(""),14337);
        nameToLcid.put(ExceptionMessages.get(""),15361);
        nameToLcid.put(ExceptionMessages.get(""),5121);
        nameToLcid.put(ExceptionMessages.get(""),3073);
        nameToLcid.put(ExceptionMessages.get(""),2049);
        nameToLcid.put(ExceptionMessages.get(""),11265);
        nameToLcid.put(ExceptionMessages.get(""),13313);
        nameToLcid.put(ExceptionMessages.get(""),12289);
        nameToLcid.put(ExceptionMessages.get(""),4097);
        nameToLcid.put(ExceptionMessages.get(""),6145);
        nameToLcid.put(ExceptionMessages.get(""),1146);
        nameToLcid.put(ExceptionMessages.get(""),8193);
        nameToLcid.put(ExceptionMessages.get(""),16385);
        nameToLcid.put(ExceptionMessages.get(""),1025);
        nameToLcid.put(ExceptionMessages.get(""),10241);
        nameToLcid.put(ExceptionMessages.get(""),7169);
        nameToLcid.put(ExceptionMessages.get(""),9217);
        nameToLcid.put(ExceptionMessages.get(""),1101);
        nameToLcid.put(ExceptionMessages.get(""),44);
        nameToLcid.put(ExceptionMessages.get(""),2092);
        nameToLcid.put(ExceptionMessages.get(""),1068);
        nameToLcid.put(ExceptionMessages.get(""),1133);
        nameToLcid.put(ExceptionMessages.get(""),35);
        nameToLcid.put(ExceptionMessages.get(""),1059);
        nameToLcid.put(ExceptionMessages.get(""),2);
        nameToLcid.put(ExceptionMessages.get(""),1026);
        nameToLcid.put(ExceptionMessages.get(""),2117);
        nameToLcid.put(ExceptionMessages.get(""),1093);
        nameToLcid.put(ExceptionMessages.get(""),1105);
        nameToLcid.put(ExceptionMessages.get(""),1150);
        nameToLcid.put(ExceptionMessages.get(""),8218);
        nameToLcid.put(ExceptionMessages.get(""),5146);
        nameToLcid.put(ExceptionMessages.get(""),3);
        nameToLcid.put(ExceptionMessages.get(""),1027);
        nameToLcid.put(ExceptionMessages.get(""),1155);
        nameToLcid.put(ExceptionMessages.get(""),5);
        nameToLcid.put(ExceptionMessages.get(""),1029);
        nameToLcid.put(ExceptionMessages.get(""),1106);
        nameToLcid.put(ExceptionMessages.get(""),6);
        nameToLcid.put(ExceptionMessages.get(""),1030);
        nameToLcid.put(ExceptionMessages.get(""),7);
        nameToLcid.put(ExceptionMessages.get(""),3079);
        nameToLcid.put(ExceptionMessages.get(""),2055);
        nameToLcid.put(ExceptionMessages.get(""),1031);
        nameToLcid.put(ExceptionMessages.get(""),5127);
        nameToLcid.put(ExceptionMessages.get(""),4103);
        nameToLcid.put(ExceptionMessages.get(""),2094);
        nameToLcid.put(ExceptionMessages.get(""),101);
        nameToLcid.put(ExceptionMessages.get(""),1125);
        nameToLcid.put(ExceptionMessages.get(""),8);
        nameToLcid.put(ExceptionMessages.get(""),1032);
        nameToLcid.put(ExceptionMessages.get(""),9);
        nameToLcid.put(ExceptionMessages.get(""),9225);
        nameToLcid.put(ExceptionMessages.get(""),3081);
        nameToLcid.put(ExceptionMessages.get(""),10249);
        nameToLcid.put(ExceptionMessages.get(""),4105);
        nameToLcid.put(ExceptionMessages.get(""),2057);
        nameToLcid.put(ExceptionMessages.get(""),6153);
        nameToLcid.put(ExceptionMessages.get(""),16393);
        nameToLcid.put(ExceptionMessages.get(""),8201);
        nameToLcid.put(ExceptionMessages.get(""),17417);
        nameToLcid.put(ExceptionMessages.get(""),5129);
        nameToLcid.put(ExceptionMessages.get(""),13321);
        nameToLcid.put(ExceptionMessages.get(""),18441);
        nameToLcid.put(ExceptionMessages.get(""),11273);
        nameToLcid.put(ExceptionMessages.get(""),1033);
        nameToLcid.put(ExceptionMessages.get(""),7177);
        nameToLcid.put(ExceptionMessages.get(""),12297);
        nameToLcid.put(ExceptionMessages.get(""),10);
        nameToLcid.put(ExceptionMessages.get(""),11274);
        nameToLcid.put(ExceptionMessages.get(""),16394);
        nameToLcid.put(ExceptionMessages.get(""),13322);
        nameToLcid.put(ExceptionMessages.get(""),9226);
        nameToLcid.put(ExceptionMessages.get(""),5130);
        nameToLcid.put(ExceptionMessages.get(""),7178);
        nameToLcid.put(ExceptionMessages.get(""),12298);
        nameToLcid.put(ExceptionMessages.get(""),3082);
        nameToLcid.put(ExceptionMessages.get(""),4106);
        nameToLcid.put(ExceptionMessages.get(""),18442);
        nameToLcid.put(ExceptionMessages.get(""),2058);
        nameToLcid.put(ExceptionMessages.get(""),19466);
        nameToLcid.put(ExceptionMessages.get(""),6154);
        nameToLcid.put(ExceptionMessages.get(""),10250);
        nameToLcid.put(ExceptionMessages.get(""),20490);
        nameToLcid.put(ExceptionMessages.get(""),15370);
        nameToLcid.put(ExceptionMessages.get(""),17418);
        nameToLcid.put(ExceptionMessages.get(""),21514);
        nameToLcid.put(ExceptionMessages.get(""),14346);
        nameToLcid.put(ExceptionMessages.get(""),8202);
        nameToLcid.put(ExceptionMessages.get(""),37);
        nameToLcid.put(ExceptionMessages.get(""),1061);
        nameToLcid.put(ExceptionMessages.get(""),45);
        nameToLcid.put(ExceptionMessages.get(""),1069);
        nameToLcid.put(ExceptionMessages.get(""),41);
        nameToLcid.put(ExceptionMessages.get(""),1065);
        nameToLcid.put(ExceptionMessages.get(""),11);
        nameToLcid.put(ExceptionMessages.get(""),1035);
        nameToLcid.put(ExceptionMessages.get(""),1124);
        nameToLcid.put(ExceptionMessages.get(""),56);
        nameToLcid.put(ExceptionMessages.get(""),1080);
        nameToLcid.put(ExceptionMessages.get(""),12);
        nameToLcid.put(ExceptionMessages.get(""),2060);
        nameToLcid.put(ExceptionMessages.get(""),3084);
        nameToLcid.put(ExceptionMessages.get(""),4108);
        nameToLcid.put(ExceptionMessages.get(""),1036);
        nameToLcid.put(ExceptionMessages.get(""),5132);
        nameToLcid.put(ExceptionMessages.get(""),6156);
        nameToLcid.put(ExceptionMessages.get(""),1122);
        nameToLcid.put(ExceptionMessages.get(""),2108);
        nameToLcid.put(ExceptionMessages.get(""),1169);
        nameToLcid.put(ExceptionMessages.get(""),86);
        nameToLcid.put(ExceptionMessages.get(""),1110);
        nameToLcid.put(ExceptionMessages.get(""),1156);
        nameToLcid.put(ExceptionMessages.get(""),71);
        nameToLcid.put(ExceptionMessages.get(""),1095);
        nameToLcid.put(ExceptionMessages.get(""),1128);
        nameToLcid.put(ExceptionMessages.get(""),13);
        nameToLcid.put(ExceptionMessages.get(""),1037);
        nameToLcid.put(ExceptionMessages.get(""),57);
        nameToLcid.put(ExceptionMessages.get(""),1081);
        nameToLcid.put(ExceptionMessages.get(""),26);
        nameToLcid.put(ExceptionMessages.get(""),4122);
        nameToLcid.put(ExceptionMessages.get(""),1050);
        nameToLcid.put(ExceptionMessages.get(""),1070);
        nameToLcid.put(ExceptionMessages.get(""),14);
        nameToLcid.put(ExceptionMessages.get(""),1038);
        nameToLcid.put(ExceptionMessages.get(""),43);
        nameToLcid.put(ExceptionMessages.get(""),1067);
        nameToLcid.put(ExceptionMessages.get(""),33);
        nameToLcid.put(ExceptionMessages.get(""),1057);
        nameToLcid.put(ExceptionMessages.get(""),1136);
        nameToLcid.put(ExceptionMessages.get(""),1144);
        nameToLcid.put(ExceptionMessages.get(""),15);
        nameToLcid.put(ExceptionMessages.get(""),1039);
        nameToLcid.put(ExceptionMessages.get(""),16);
        nameToLcid.put(ExceptionMessages.get(""),2064);
        nameToLcid.put(ExceptionMessages.get(""),1040);
        nameToLcid.put(ExceptionMessages.get(""),1117);
        nameToLcid.put(ExceptionMessages.get(""),2141);
        nameToLcid.put(ExceptionMessages.get(""),17);
        nameToLcid.put(ExceptionMessages.get(""),1041);
        nameToLcid.put(ExceptionMessages.get(""),55);
        nameToLcid.put(ExceptionMessages.get(""),1079);
        nameToLcid.put(ExceptionMessages.get(""),63);
        nameToLcid.put(ExceptionMessages.get(""),1087);
        nameToLcid.put(ExceptionMessages.get(""),1135);
        nameToLcid.put(ExceptionMessages.get(""),1107);
        nameToLcid.put(ExceptionMessages.get(""),75);
        nameToLcid.put(ExceptionMessages.get(""),1099);
        nameToLcid.put(ExceptionMessages.get(""),18);
        nameToLcid.put(ExceptionMessages.get(""),87);
        nameToLcid.put(ExceptionMessages.get(""),1111);
        nameToLcid.put(ExceptionMessages.get(""),1042);
        nameToLcid.put(ExceptionMessages.get(""),64);
        nameToLcid.put(ExceptionMessages.get(""),1088);
        nameToLcid.put(ExceptionMessages.get(""),1134);
        nameToLcid.put(ExceptionMessages.get(""),1108);
        nameToLcid.put(ExceptionMessages.get(""),39);
        nameToLcid.put(ExceptionMessages.get(""),1063);
        nameToLcid.put(ExceptionMessages.get(""),38);
        nameToLcid.put(ExceptionMessages.get(""),1062);
        nameToLcid.put(ExceptionMessages.get(""),1153);
        nameToLcid.put(ExceptionMessages.get(""),47);
        nameToLcid.put(ExceptionMessages.get(""),1071);
        nameToLcid.put(ExceptionMessages.get(""),1100);
        nameToLcid.put(ExceptionMessages.get(""),80);
        nameToLcid.put(ExceptionMessages.get(""),1104);
        nameToLcid.put(ExceptionMessages.get(""),2128);
        nameToLcid.put(ExceptionMessages.get(""),1148);
        nameToLcid.put(ExceptionMessages.get(""),78);
        nameToLcid.put(ExceptionMessages.get(""),1102);
        nameToLcid.put(ExceptionMessages.get(""),62);
        nameToLcid.put(ExceptionMessages.get(""),2110);
        nameToLcid.put(ExceptionMessages.get(""),1086);
        nameToLcid.put(ExceptionMessages.get(""),1082);
        nameToLcid.put(ExceptionMessages.get(""),1044);
        nameToLcid.put(ExceptionMessages.get(""),1121);
        nameToLcid.put(ExceptionMessages.get(""),19);
        nameToLcid.put(ExceptionMessages.get(""),2067);
        nameToLcid.put(ExceptionMessages.get(""),1043);
        nameToLcid.put(ExceptionMessages.get(""),2068);
        nameToLcid.put(ExceptionMessages.get(""),20);
        nameToLcid.put(ExceptionMessages.get(""),1132);
        nameToLcid.put(ExceptionMessages.get(""),1132);
        nameToLcid.put(ExceptionMessages.get(""),1154);
        nameToLcid.put(ExceptionMessages.get(""),1096);
        nameToLcid.put(ExceptionMessages.get(""),70);
        nameToLcid.put(ExceptionMessages.get(""),1094);
        nameToLcid.put(ExceptionMessages.get(""),21);
        nameToLcid.put(ExceptionMessages.get(""),1045);
        nameToLcid.put(ExceptionMessages.get(""),1164);
        nameToLcid.put(ExceptionMessages.get(""),1123);
        nameToLcid.put(ExceptionMessages.get(""),22);
        nameToLcid.put(ExceptionMessages.get(""),1046);
        nameToLcid.put(ExceptionMessages.get(""),2070);
        nameToLcid.put(ExceptionMessages.get(""),1158);
        nameToLcid.put(ExceptionMessages.get(""),1131);
        nameToLcid.put(ExceptionMessages.get(""),2155);
        nameToLcid.put(ExceptionMessages.get(""),3179);
        nameToLcid.put(ExceptionMessages.get(""),1047);
        nameToLcid.put(ExceptionMessages.get(""),24);
        nameToLcid.put(ExceptionMessages.get(""),1048);
        nameToLcid.put(ExceptionMessages.get(""),25);
        nameToLcid.put(ExceptionMessages.get(""),1049);
        nameToLcid.put(ExceptionMessages.get(""),1159);
        nameToLcid.put(ExceptionMessages.get(""),79);
        nameToLcid.put(ExceptionMessages.get(""),1157);
        nameToLcid.put(ExceptionMessages.get(""),1103);
        nameToLcid.put(ExceptionMessages.get(""),3131);
        nameToLcid.put(ExceptionMessages.get(""),1083);
        nameToLcid.put(ExceptionMessages.get(""),2107);
        nameToLcid.put(ExceptionMessages.get(""),1115);
        nameToLcid.put(ExceptionMessages.get(""),27);
        nameToLcid.put(ExceptionMessages.get(""),1051);
        nameToLcid.put(ExceptionMessages.get(""),36);
        nameToLcid.put(ExceptionMessages.get(""),1060);
        nameToLcid.put(ExceptionMessages.get(""),6203);
        nameToLcid.put(ExceptionMessages.get(""),7227);
        nameToLcid.put(ExceptionMessages.get(""),4155);
        nameToLcid.put(ExceptionMessages.get(""),5179);
        nameToLcid.put(ExceptionMessages.get(""),9275);
        nameToLcid.put(ExceptionMessages.get(""),8251);
        nameToLcid.put(ExceptionMessages.get(""),28);
        nameToLcid.put(ExceptionMessages.get(""),1052);
        nameToLcid.put(ExceptionMessages.get(""),31770);
        nameToLcid.put(ExceptionMessages.get(""),7194);
        nameToLcid.put(ExceptionMessages.get(""),3098);
        nameToLcid.put(ExceptionMessages.get(""),12314);
        nameToLcid.put(ExceptionMessages.get(""),10266);
        nameToLcid.put(ExceptionMessages.get(""),6170);
        nameToLcid.put(ExceptionMessages.get(""),2074);
        nameToLcid.put(ExceptionMessages.get(""),11290);
        nameToLcid.put(ExceptionMessages.get(""),9242);
        nameToLcid.put(ExceptionMessages.get(""),29);
        nameToLcid.put(ExceptionMessages.get(""),2077);
        nameToLcid.put(ExceptionMessages.get(""),1053);
        nameToLcid.put(ExceptionMessages.get(""),65);
        nameToLcid.put(ExceptionMessages.get(""),1089);
        nameToLcid.put(ExceptionMessages.get(""),90);
        nameToLcid.put(ExceptionMessages.get(""),1114);
        nameToLcid.put(ExceptionMessages.get(""),73);
        nameToLcid.put(ExceptionMessages.get(""),1097);
        nameToLcid.put(ExceptionMessages.get(""),74);
        nameToLcid.put(ExceptionMessages.get(""),1098);
        nameToLcid.put(ExceptionMessages.get(""),1064);
        nameToLcid.put(ExceptionMessages.get(""),30);
        nameToLcid.put(ExceptionMessages.get(""),1054);
        nameToLcid.put(ExceptionMessages.get(""),1090);
        nameToLcid.put(ExceptionMessages.get(""),1074);
        nameToLcid.put(ExceptionMessages.get(""),31);
        nameToLcid.put(ExceptionMessages.get(""),1055);
        nameToLcid.put(ExceptionMessages.get(""),68);
        nameToLcid.put(ExceptionMessages.get(""),1092);
        nameToLcid.put(ExceptionMessages.get(""),2143);
        nameToLcid.put(ExceptionMessages.get(""),1152);
        nameToLcid.put(ExceptionMessages.get(""),34);
        nameToLcid.put(ExceptionMessages.get(""),1058);
        nameToLcid.put(ExceptionMessages.get(""),32);
        nameToLcid.put(ExceptionMessages.get(""),1056);
        nameToLcid.put(ExceptionMessages.get(""),67);
        nameToLcid.put(ExceptionMessages.get(""),2115);
        nameToLcid.put(ExceptionMessages.get(""),1091);
        nameToLcid.put(ExceptionMessages.get(""),42);
        nameToLcid.put(ExceptionMessages.get(""),1066);
        nameToLcid.put(ExceptionMessages.get(""),1160);
        nameToLcid.put(ExceptionMessages.get(""),1076);
        nameToLcid.put(ExceptionMessages.get(""),1130);
        nameToLcid.put(ExceptionMessages.get(""),4);
        nameToLcid.put(ExceptionMessages.get(""),31748);
        nameToLcid.put(ExceptionMessages.get(""),2052);
        nameToLcid.put(ExceptionMessages.get(""),3076);
        nameToLcid.put(ExceptionMessages.get(""),5124);
        nameToLcid.put(ExceptionMessages.get(""),4100);
        nameToLcid.put(ExceptionMessages.get(""),1028);
        nameToLcid.put(ExceptionMessages.get(""),1077);

        // Must run after every put above, because the set is a one-time copy of the map's values
        // and would miss any name added later.
        lcids = new HashSet<Integer>(nameToLcid.values());

        // Created before the register calls, because register writes into this map and would fail
        // on a null field.
        entries = new HashMap<Integer, LcidEntry>();

        // Each call takes the lcid, then the ANSI, OEM, Mac and EBCDIC code pages, the list
        // separator and a right-to-left flag. An lcid that has no call here makes getTextInfo
        // throw for that culture.
        register(127, 1252, 37, 10000, 437, ',', false);
        register(54, 1252, 500, 10000, 850, ',', false);
        register(1078, 1252, 500, 10000, 850, ',', false);
        register(1118, 0, 500, 2, 1, '\u1363', false);
        register(1, 1256, 20420, 10004, 720, ';', true);
        register(14337, 1256, 20420, 10004, 720, ';', true);
        register(15361, 1256, 20420, 10004, 720, ';', true);
        register(5121, 1256, 20420, 10004, 720, ';', true);
        register(3073, 1256, 20420, 10004, 720, ';', true);
        register(2049, 1256, 20420, 10004, 720, ';', true);
        register(11265, 1256, 20420, 10004, 720, ';', true);
        register(13313, 1256, 20420, 10004, 720, ';', true);
        register(12289, 1256, 20420, 10004, 720, ';', true);
        register(4097, 1256, 20420, 10004, 720, ';', true);
        register(6145, 1256, 20420, 10004, 720, ';', true);
        register(1146, 1252, 20284, 10000, 850, ',', false);
        register(8193, 1256, 20420, 10004, 720, ';', true);
        register(16385, 1256, 20420, 10004, 720, ';', true);
        register(1025, 1256, 20420, 10004, 720, ';', true);
        register(10241, 1256, 20420, 10004, 720, ';', true);
        register(7169, 1256, 20420, 10004, 720, ';', true);
        register(9217, 1256, 20420, 10004, 720, ';', true);
        register(1101, 0, 500, 2, 1, ',', false);
        register(44, 1254, 20905, 10081, 857, ';', false);
        register(2092, 1251, 20880, 10007, 866, ';', false);
        register(1068, 1254, 20905, 10081, 857, ';', false);
        register(1133, 1251, 20880, 10007, 866, ';', false);
        register(35, 1251, 500, 10007, 866, ';', false);
        register(1059, 1251, 500, 10007, 866, ';', false);
        register(2, 1251, 20420, 10007, 866, ';', false);
        register(1026, 1251, 20420, 10007, 866, ';', false);
        register(2117, 0, 500, 2, 1, ',', false);
        register(1093, 0, 500, 2, 1, ',', false);
        register(1105, 0, 500, 2, 1, ',', false);
        register(1150, 1252, 20297, 10000, 850, ';', false);
        register(8218, 1251, 870, 10082, 855, ';', false);
        register(5146, 1250, 870, 10082, 852, ';', false);
        register(3, 1252, 500, 10000, 850, ';', false);
        register(1027, 1252, 500, 10000, 850, ';', false);
        register(1155, 1252, 20297, 10000, 850, ';', false);
        register(5, 1250, 500, 10029, 852, ';', false);
        register(1029, 1250, 500, 10029, 852, ';', false);
        register(1106, 1252, 20285, 10000, 850, ',', false);
        register(6, 1252, 20277, 10000, 850, ';', false);
        register(1030, 1252, 20277, 10000, 850, ';', false);
        register(7, 1252, 20273, 10000, 850, ';', false);
        register(3079, 1252, 20273, 10000, 850, ';', false);
        register(2055, 1252, 20273, 10000, 850, ';', false);
        register(1031, 1252, 20273, 10000, 850, ';', false);
        register(5127, 1252, 20273, 10000, 850, ';', false);
        register(4103, 1252, 20273, 10000, 850, ';', false);
        register(2094, 1252, 870, 10000, 850, ';', false);
        register(101, 0, 500, 2, 1, '\u060c', true);
        register(1125, 0, 500, 2, 1, '\u060c', true);
        register(8, 1253, 20273, 10006, 737, ';', false);
        register(1032, 1253, 20273, 10006, 737, ';', false);
        register(9, 1252, 37, 10000, 437, ',', false);
        register(9225, 1252, 500, 10000, 850, ',', false);
        register(3081, 1252, 500, 10000, 850, ',', false);
        register(10249, 1252, 500, 10000, 850, ';', false);
        register(4105, 1252, 37, 10000, 850, ',', false);
        register(2057, 1252, 20285, 10000, 850, ',', false);
        register(6153, 1252, 500, 10000, 850, ',', false);
        register(16393, 1252, 37, 10000, 437, ',', false);
        register(8201, 1252, 500, 10000, 850, ',', false);
        register(17417, 1252, 37, 10000, 437, ',', false);
        register(5129, 1252, 500, 10000, 850, ',', false);
        register(13321, 1252, 500, 10000, 437, ',', false);
        register(18441, 1252, 37, 10000, 437, ',', false);
        register(11273, 1252, 500, 10000, 850, ';', false);
        register(1033, 1252, 37, 10000, 437, ',', false);
        register(7177, 1252, 500, 10000, 437, ',', false);
        register(12297, 1252, 500, 10000, 437, ',', false);
        register(10, 1252, 20284, 10000, 850, ';', false);
        register(11274, 1252, 20284, 10000, 850, ',', false);
        register(16394, 1252, 20284, 10000, 850, ',', false);
        register(13322, 1252, 20284, 10000, 850, ',', false);
        register(9226, 1252, 20284, 10000, 850, ',', false);
        register(5130, 1252, 20284, 10000, 850, ',', false);
        register(7178, 1252, 20284, 10000, 850, ',', false);
        register(12298, 1252, 20284, 10000, 850, ',', false);
        register(3082, 1252, 20284, 10000, 850, ';', false);
        register(4106, 1252, 20284, 10000, 850, ',', false);
        register(18442, 1252, 20284, 10000, 850, ',', false);
        register(2058, 1252, 20284, 10000, 850, ',', false);
        register(19466, 1252, 20284, 10000, 850, ',', false);
        register(6154, 1252, 20284, 10000, 850, ',', false);
        register(10250, 1252, 20284, 10000, 850, ',', false);
        register(20490, 1252, 20284, 10000, 850, ',', false);
        register(15370, 1252, 20284, 10000, 850, ',', false);
        register(17418, 1252, 20284, 10000, 850, ',', false);
        register(21514, 1252, 20284, 10000, 850, ',', false);
        register(14346, 1252, 20284, 10000, 850, ',', false);
        register(8202, 1252, 20284, 10000, 850, ',', false);
        register(37, 1257, 500, 10029, 775, ';', false);
        register(1061, 1257, 500, 10029, 775, ';', false);
        register(45, 1252, 500, 10000, 850, ';', false);
        register(1069, 1252, 500, 10000, 850, ';', false);
        register(41, 1256, 20420, 10004, 720, ';', true);
        register(1065, 1256, 20420, 10004, 720, ';', true);
        register(11, 1252, 20278, 10000, 850, ';', false);
        register(1035, 1252, 20278, 10000, 850, ';', false);
        register(1124, 1252, 500, 10000, 437, ',', false);
        register(56, 1252, 20277, 10079, 850, ';', false);
        register(1080, 1252, 20277, 10079, 850, ';', false);
        register(12, 1252, 20297, 10000, 850, ';', false);
        register(2060, 1252, 20297, 10000, 850, ';', false);
        register(3084, 1252, 20297, 10000, 850, ';', false);
        register(4108, 1252, 20297, 10000, 850, ';', false);
        register(1036, 1252, 20297, 10000, 850, ';', false);
        register(5132, 1252, 20297, 10000, 850, ';', false);
        register(6156, 1252, 20297, 10000, 850, ';', false);
        register(1122, 1252, 500, 10000, 850, ';', false);
        register(2108, 1252, 500, 10000, 850, ',', false);
        register(1169, 1252, 20285, 10000, 850, ',', false);
        register(86, 1252, 500, 10000, 850, ',', false);
        register(1110, 1252, 500, 10000, 850, ',', false);
        register(1156, 1252, 20297, 10000, 850, ';', false);
        register(71, 0, 500, 2, 1, ',', false);
        register(1095, 0, 500, 2, 1, ',', false);
        register(1128, 1252, 37, 10000, 437, ',', false);
        register(13, 1255, 500, 10005, 862, ',', true);
        register(1037, 1255, 500, 10005, 862, ',', true);
        register(57, 0, 500, 2, 1, ',', false);
        register(1081, 0, 500, 2, 1, ',', false);
        register(26, 1250, 500, 10082, 852, ';', false);
        register(4122, 1250, 870, 10082, 852, ';', false);
        register(1050, 1250, 500, 10082, 852, ';', false);
        register(1070, 1252, 870, 10000, 850, ';', false);
        register(14, 1250, 500, 10029, 852, ';', false);
        register(1038, 1250, 500, 10029, 852, ';', false);
        register(43, 0, 500, 2, 1, ',', false);
        register(1067, 0, 500, 2, 1, ',', false);
        register(33, 1252, 500, 10000, 850, ';', false);
        register(1057, 1252, 500, 10000, 850, ';', false);
        register(1136, 1252, 37, 10000, 437, ',', false);
        register(1144, 0, 500, 2, 1, ',', false);
        register(15, 1252, 20871, 10079, 850, ';', false);
        register(1039, 1252, 20871, 10079, 850, ';', false);
        register(16, 1252, 20280, 10000, 850, ';', false);
        register(2064, 1252, 500, 10000, 850, ';', false);
        register(1040, 1252, 20280, 10000, 850, ';', false);
        register(1117, 0, 500, 2, 1, ',', false);
        register(2141, 1252, 37, 10000, 437, ',', false);
        register(17, 932, 20290, 10001, 932, ',', false);
        register(1041, 932, 20290, 10001, 932, ',', false);
        register(55, 0, 500, 2, 1, ';', false);
        register(1079, 0, 500, 2, 1, ';', false);
        register(63, 1251, 20880, 10007, 866, ';', false);
        register(1087, 1251, 20880, 10007, 866, ';', false);
        register(1135, 1252, 20277, 10000, 850, ';', false);
        register(1107, 0, 500, 2, 1, ',', false);
        register(75, 0, 500, 2, 1, ',', false);
        register(1099, 0, 500, 2, 1, ',', false);
        register(18, 949, 20833, 10003, 949, ',', false);
        register(87, 0, 500, 2, 1, ',', false);
        register(1111, 0, 500, 2, 1, ',', false);
        register(1042, 949, 20833, 10003, 949, ',', false);
        register(64, 1251, 20880, 10007, 866, ';', false);
        register(1088, 1251, 20880, 10007, 866, ';', false);
        register(1134, 1252, 20297, 10000, 850, ';', false);
        register(1108, 0, 500, 2, 1, ',', false);
        register(39, 1257, 500, 10029, 775, ';', false);
        register(1063, 1257, 500, 10029, 775, ';', false);
        register(38, 1257, 500, 10029, 775, ';', false);
        register(1062, 1257, 500, 10029, 775, ';', false);
        register(1153, 0, 500, 2, 1, ',', false);
        register(47, 1251, 500, 10007, 866, ';', false);
        register(1071, 1251, 500, 10007, 866, ';', false);
        register(1100, 0, 500, 2, 1, ',', false);
        register(80, 1251, 20880, 10007, 866, ';', false);
        register(1104, 1251, 20880, 10007, 866, ';', false);
        register(2128, 0, 500, 2, 1, ',', false);
        register(1148, 1252, 37, 10000, 850, ',', false);
        register(78, 0, 500, 2, 1, ',', false);
        register(1102, 0, 500, 2, 1, ',', false);
        register(62, 1252, 500, 10000, 850, ';', false);
        register(2110, 1252, 500, 10000, 850, ';', false);
        register(1086, 1252, 500, 10000, 850, ';', false);
        register(1082, 0, 500, 2, 1, ',', false);
        register(1044, 1252, 20277, 10000, 850, ';', false);
        register(1121, 0, 500, 2, 1, ',', false);
        register(19, 1252, 500, 10000, 850, ';', false);
        register(2067, 1252, 500, 10000, 850, ';', false);
        register(1043, 1252, 500, 10000, 850, ';', false);
        register(2068, 1252, 20277, 10000, 850, ';', false);
        register(20, 1252, 20277, 10000, 850, ';', false);
        register(1132, 1252, 500, 10000, 850, ',', false);
        register(1154, 1252, 20297, 10000, 850, ';', false);
        register(1096, 0, 500, 2, 1, ',', false);
        register(70, 0, 500, 2, 1, ',', false);
        register(1094, 0, 500, 2, 1, ',', false);
        register(21, 1250, 20880, 10029, 852, ';', false);
        register(1045, 1250, 20880, 10029, 852, ';', false);
        register(1164, 1256, 20420, 10004, 720, ';', false);
        register(1123, 0, 500, 2, 1, ';', false);
        register(22, 1252, 500, 10000, 850, ';', false);
        register(1046, 1252, 500, 10000, 850, ';', false);
        register(2070, 1252, 500, 10000, 850, ';', false);
        register(1158, 1252, 20284, 10000, 850, ',', false);
        register(1131, 1252, 20284, 10000, 850, ',', false);
        register(2155, 1252, 20284, 10000, 850, ',', false);
        register(3179, 1252, 20284, 10000, 850, ',', false);
        register(1047, 1252, 20273, 10000, 850, ';', false);
        register(24, 1250, 20880, 10029, 852, ';', false);
        register(1048, 1250, 20880, 10029, 852, ';', false);
        register(25, 1251, 20880, 10007, 866, ';', false);
        register(1049, 1251, 20880, 10007, 866, ';', false);
        register(1159, 1252, 37, 10000, 437, ';', false);
        register(79, 0, 500, 2, 1, ',', false);
        register(1157, 1251, 20880, 10007, 866, ';', false);
        register(1103, 0, 500, 2, 1, ',', false);
        register(3131, 1252, 20278, 10000, 850, ';', false);
        register(1083, 1252, 20277, 10000, 850, ';', false);
        register(2107, 1252, 20278, 10000, 850, ';', false);
        register(1115, 0, 500, 2, 1, ',', false);
        register(27, 1250, 20880, 10029, 852, ';', false);
        register(1051, 1250, 20880, 10029, 852, ';', false);
        register(36, 1250, 20880, 10029, 852, ';', false);
        register(1060, 1250, 20880, 10029, 852, ';', false);
        register(6203, 1252, 20277, 10000, 850, ';', false);
        register(7227, 1252, 20278, 10000, 850, ';', false);
        register(4155, 1252, 20277, 10000, 850, ';', false);
        register(5179, 1252, 20278, 10000, 850, ';', false);
        register(9275, 1252, 20278, 10000, 850, ';', false);
        register(8251, 1252, 20278, 10000, 850, ';', false);
        register(28, 1250, 20880, 10029, 852, ';', false);
        register(1052, 1250, 20880, 10029, 852, ';', false);
        register(31770, 1251, 21025, 10007, 855, ';', false);
        register(7194, 1251, 21025, 10007, 855, ';', false);
        register(3098, 1251, 21025, 10007, 855, ';', false);
        register(12314, 1251, 21025, 10007, 855, ';', false);
        register(10266, 1251, 21025, 10007, 855, ';', false);
        register(6170, 1250, 870, 10082, 852, ';', false);
        register(2074, 1250, 500, 10029, 852, ';', false);
        register(11290, 1250, 500, 10029, 852, ';', false);
        register(9242, 1250, 500, 10029, 852, ';', false);
        register(29, 1252, 20278, 10000, 850, ';', false);
        register(2077, 1252, 20278, 10000, 850, ';', false);
        register(1053, 1252, 20278, 10000, 850, ';', false);
        register(65, 1252, 500, 10000, 437, ',', false);
        register(1089, 1252, 500, 10000, 437, ',', false);
        register(90, 0, 500, 2, 1, ',', true);
        register(1114, 0, 500, 2, 1, ',', true);
        register(73, 0, 500, 2, 1, ',', false);
        register(1097, 0, 500, 2, 1, ',', false);
        register(74, 0, 500, 2, 1, ',', false);
        register(1098, 0, 500, 2, 1, ',', false);
        register(1064, 1251, 20880, 10007, 866, ';', false);
        register(30, 874, 20838, 10021, 874, ',', false);
        register(1054, 874, 20838, 10021, 874, ',', false);
        register(1090, 1250, 20880, 10029, 852, ';', false);
        register(1074, 1252, 500, 10000, 850, ',', false);
        register(31, 1254, 20905, 10081, 857, ';', false);
        register(1055, 1254, 20905, 10081, 857, ';', false);
        register(68, 1251, 20880, 10007, 866, ';', false);
        register(1092, 1251, 20880, 10007, 866, ';', false);
        register(2143, 1252, 20297, 10000, 850, ';', false);
        register(1152, 1256, 20420, 10004, 720, ',', false);
        register(34, 1251, 500, 10017, 866, ';', false);
        register(1058, 1251, 500, 10017, 866, ';', false);
        register(32, 1256, 20420, 10004, 720, ';', true);
        register(1056, 1256, 20420, 10004, 720, ';', true);
        register(67, 1254, 500, 10029, 857, ';', false);
        register(2115, 1251, 20880, 10007, 866, ';', false);
        register(1091, 1254, 500, 10029, 857, ';', false);
        register(42, 1258, 500, 10000, 1258, ',', false);
        register(1066, 1258, 500, 10000, 1258, ',', false);
        register(1160, 1252, 20297, 10000, 850, ';', false);
        register(1076, 1252, 500, 10000, 850, ',', false);
        register(1130, 1252, 37, 10000, 437, ',', false);
        register(4, 936, 500, 10008, 936, ',', false);
        register(31748, 950, 500, 10002, 950, ',', false);
        register(2052, 936, 500, 10008, 936, ',', false);
        register(3076, 950, 500, 10002, 950, ',', false);
        register(5124, 950, 500, 10002, 950, ',', false);
        register(4100, 936, 500, 10008, 936, ',', false);
        register(1028, 950, 500, 10002, 950, ',', false);
        register(1077, 1252, 500, 10000, 850, ',', false);
        // Built last, because the constructor resolves the name through nameToLcid and lcids, and
        // later getTextInfo calls on the result read entries; all three must already be filled.
        CultureInfo cultureInfo;
        cultureInfo = new CultureInfo(127, false);
        // Marking the instance read-only after construction keeps other instances at the default
        // false.
        cultureInfo.readOnly = true;
        invariant = cultureInfo;
    }

    /**
     * Wraps the four code pages and the list separator into an LcidEntry stored under lcid, so a
     * repeated lcid replaces its earlier entry. The right-to-left flag is accepted but not passed
     * to LcidEntry.
     */
    private static void register(int lcid, int codePage, int oemCodePage, int macCodePage, int ebcdicCodePage,  char listSeparator, boolean isRTL) {
        LcidEntry lcidEntry = new LcidEntry(codePage, oemCodePage, macCodePage, ebcdicCodePage, listSeparator);
        entries.put(lcid, lcidEntry);
    }

    /**
     * Leaves every field at its default (lcid -1, neutralFlag true, userOverride null); only
     * cloneCore uses it, and it fills the fields in afterwards.
     */
    private CultureInfo() {
    }

    /**
     * Same as the two-argument form with userOverride set to true.
     */
    public CultureInfo(int lcid) {
        this(lcid, true);
    }

    /**
     * Resolves the name first, so a negative lcid fails with ArgumentOutOfRangeException and an
     * lcid absent from the name table fails with ArgumentException before isValidLcid is
     * consulted. neutralFlag keeps its default of true while loadData runs.
     */
    public CultureInfo(int lcid, boolean userOverride) {
        this.name = lcidToName(lcid);
        this.lcid = lcid;
        this.userOverride = userOverride;
        // Data is loaded only for an lcid that passes isValidLcid; any other lcid throws
        // ArgumentException with the lcid formatted into the message.
        if (isValidLcid(this.lcid)) {
            loadData(this.lcid);
        } else {
            throw new ArgumentException(StringUtil.format(MessageCatalog.get(""), new Object[] {this.lcid}));
        }
    }

    /**
     * Same as the two-argument form with userOverride set to true.
     */
    public CultureInfo(String name) {
        this(name, true);
    }

    /**
     * The name is stored as given, not in the form held in nameToLcid, so a name matched
     * case-insensitively keeps the caller's spelling.
     */
    public CultureInfo(String name, boolean userOverride) {
        this.name = name;
        this.userOverride = userOverride;
        // Throws ArgumentNullException for null and ArgumentException for an unknown name; an
        // empty name yields 127.
        this.lcid = nameToLcidValue(name);

        if (isValidLcid(lcid)) {
            loadData(lcid);
        } else {
            throw new ArgumentException(StringUtil.format(ExceptionMessages.get(""), new Object[] {lcid}));
        }
    }

    /**
     * Package-private form that lets the caller clear neutralFlag; it always sets userOverride to
     * true. fromLocale uses it with neutral set to false.
     */
    CultureInfo(boolean neutral, String name) {
        // Assigned before loadData runs, because loadData reads neutralFlag to decide whether to
        // switch to the alternate id and whether to build culture and date data.
        this.neutralFlag = neutral;
        this.name = name;
        this.userOverride = true;
        this.lcid = nameToLcidValue(name);

        if (isValidLcid(lcid)) {
            loadData(lcid);
        } else {
            throw new ArgumentException(ExceptionMessages.get("") + lcid + ExceptionMessages.get(""));
        }
    }

    /**
     * Number data is always loaded. Culture data and a fully populated DateTimeFormatInfo are
     * built only when the lcid is not neutral, or when neutralFlag is false. For a neutral lcid
     * with neutralFlag true, both stay null and are filled in later by getDateFormat, while
     * getCultureData throws.
     */
    private void loadData(int lcid) {
        this.numberData = com.aspose.email.internal.culture.CultureTable.getFormatInfo(lcid);
        this.specialCase = isNeutralLcid(lcid);
        // For a neutral lcid with neutralFlag cleared, the local lcid is replaced by
        // CultureTable's alternate id, so the culture and date data come from that id while
        // this.lcid keeps the original value.
        if (specialCase && !neutralFlag)
            lcid = com.aspose.email.internal.culture.CultureTable.getAlternateId(lcid);
        if (!specialCase || !(neutralFlag)) {
            this.cultureData = new CultureData(lcid, false);
            this.dateFormat =  new DateTimeFormatInfo(false);
            // Copies each date and time pattern, name array, separator and designator from the
            // table entry into the new DateTimeFormatInfo; the same sequence is repeated in
            // getDateFormat.
            com.aspose.email.internal.culture.CultureEntry entry = com.aspose.email.internal.culture.CultureTable.getCulture(lcid);
            dateFormat.setMonthDayPattern(entry.dateTimeFormat.monthDayPattern);
            dateFormat.setTimeSeparator(entry.dateTimeFormat.timeSeparator);
            dateFormat.setUniversalSortableDateTimePattern(entry.dateTimeFormat.universalSortableDateTimePattern);
            dateFormat.setGeneralDateTimePattern(entry.dateTimeFormat.generalDateTimePattern);
            dateFormat.setDayNames(entry.dateTimeFormat.dayNames);
            dateFormat.setFullDateTimePattern(entry.dateTimeFormat.fullDateTimePattern);
            dateFormat.setDateSeparator(entry.dateTimeFormat.dateSeparator);
            dateFormat.setAbbreviatedDayNames(entry.dateTimeFormat.abbreviatedDayNames);
            dateFormat.setYearMonthPattern(entry.dateTimeFormat.yearMonthPattern);
            dateFormat.setShortDatePattern(entry.dateTimeFormat.shortDatePattern);
            dateFormat.setRfc1123Pattern(entry.dateTimeFormat.rfc1123Pattern);
            dateFormat.setAmDesignator(entry.dateTimeFormat.amDesignator);
            dateFormat.setPmDesignator(entry.dateTimeFormat.pmDesignator);
            dateFormat.setMonthNames(entry.dateTimeFormat.monthNames);
            dateFormat.setMonthNamesInternal(entry.dateTimeFormat.monthNamesInternal);
            dateFormat.setShortestDayNames(entry.dateTimeFormat.shortestDayNames);
            dateFormat.setCalendarWeekRule(entry.dateTimeFormat.calendarWeekRule);
            dateFormat.setLongTimePattern(entry.dateTimeFormat.longTimePattern);
            dateFormat.setLongDatePattern(entry.dateTimeFormat.longDatePattern);
            dateFormat.setAbbreviatedMonthNames(entry.dateTimeFormat.abbreviatedMonthNames);
            dateFormat.setSortableDateTimePattern(entry.dateTimeFormat.sortableDateTimePattern);
            // These setters are called a second time with the plural fields of the entry, after
            // the singular ones above; what each call keeps is up to DateTimeFormatInfo.
            dateFormat.setGeneralDateTimePattern(entry.dateTimeFormat.generalDateTimePatterns);
            dateFormat.setUniversalSortableDateTimePattern(entry.dateTimeFormat.universalSortableDateTimePatterns);
            dateFormat.setFullDateTimePattern(entry.dateTimeFormat.fullDateTimePatterns);
            dateFormat.setMonthGenitiveNames(entry.dateTimeFormat.monthGenitiveNames);
            dateFormat.setAbbreviatedMonthGenitiveNames(entry.dateTimeFormat.abbreviatedMonthGenitiveNames);
            dateFormat.setEraNames(entry.dateTimeFormat.eraNames);
            // Tags the format with this.lcid, not with the alternate id that may have been used
            // for the lookup.
            dateFormat.setLcid(this.lcid);
        }
    }

    /**
     * Looks up the name for an lcid. Negative values throw ArgumentOutOfRangeException, and values
     * not in the lcids set throw ArgumentException. Otherwise the map is scanned linearly, and
     * when several names share the lcid, the first one in HashMap iteration order is returned.
     */
    private static String lcidToName(int lcid) {
        if (lcid < 0)
            throw new ArgumentOutOfRangeException(MessageCatalog.get(""));
        if (lcids.contains(lcid))
            for (Map.Entry entry : nameToLcid.entrySet()) {
                // Casting to Integer and comparing with the int parameter unboxes the value, so
                // this compares numbers, not object identity.
                if ((Integer)entry.getValue() == lcid) {
                    return (String)entry.getKey();
                }
            }
        throw new ArgumentException(StringUtil.format(MessageCatalog.get(""), new Object[] {lcid}));
    }

    /**
     * Resolves a name to an lcid: null throws, empty returns 127, an exact key is tried first, and
     * then a case-insensitive scan is done.
     */
    private static int nameToLcidValue(String name) {
        Integer lcid = null;

        if (name == null)
            throw new ArgumentNullException(ExceptionMessages.get(""));
        if (name.length() == 0)
            return 127;

        lcid = nameToLcid.get(name);

        // The scan does not stop at the first match, so if names differing only by case are both
        // present, the last one reached in HashMap iteration order wins.
        if (lcid == null) {
            for (String cultureName : nameToLcid.keySet()) {
                if (cultureName.equalsIgnoreCase(name))
                    lcid = nameToLcid.get(cultureName);
            }
        }
        // Reached only when neither the exact nor the case-insensitive lookup found the name.
        if (lcid == null) {
            throw new ArgumentException(StringUtil.format(ExceptionMessages.get(""), new Object[] {name}));
        }

        return (int)lcid;
    }

    /**
     * Reloads number data from CultureTable for the current lcid when the field is null;
     * constructors already set it through loadData.
     */
    public CultureData2 getNumberData() {
        if (this.numberData == null) {
            this.numberData = com.aspose.email.internal.culture.CultureTable.getFormatInfo(this.getLcid());
        }
        return this.numberData;
    }

    /**
     * Returns the culture held by the ThreadContext of the calling thread, so different threads
     * can see different values.
     */
    public static CultureInfo getCurrent() {
        return com.aspose.email.internal.threading.ThreadContext.getCurrent().getCurrentCulture();
    }

    /**
     * Returns the single shared instance from the static initializer, whose readOnly flag is true;
     * it is not copied.
     */
    public static CultureInfo getInvariant() {
        return invariant;
    }

    /**
     * Returns the UI culture held by the calling thread's ThreadContext.
     */
    public static CultureInfo getDefaultUI() {
        return com.aspose.email.internal.threading.ThreadContext.getCurrent().getCurrentUICulture();
    }

    /**
     * Returns the cached format when it is present. Otherwise it builds one and caches it: for a
     * non-neutral lcid that passes isValidLcid, the fields are copied from the culture table, and
     * in other cases only the lcid is set on a default-constructed DateTimeFormatInfo.
     */
    public DateTimeFormatInfo getDateFormat() {
        if (this.dateFormat != null)
            return this.dateFormat;

        int lcid = this.getLcid();
        DateTimeFormatInfo dateTimeFormatInfo = new DateTimeFormatInfo();
        // The neutral and validity checks both use getLcid, so a clone's lcid decides which branch
        // runs.
        if (!(this.isNeutral()) && isValidLcid(this.getLcid())) {
            com.aspose.email.internal.culture.CultureEntry entry = com.aspose.email.internal.culture.CultureTable.getCulture(lcid);
            dateTimeFormatInfo.setMonthDayPattern(entry.dateTimeFormat.monthDayPattern);
            dateTimeFormatInfo.setTimeSeparator(entry.dateTimeFormat.timeSeparator);
            dateTimeFormatInfo.setUniversalSortableDateTimePattern(entry.dateTimeFormat.universalSortableDateTimePattern);
            dateTimeFormatInfo.setGeneralDateTimePattern(entry.dateTimeFormat.generalDateTimePattern);
            dateTimeFormatInfo.setDayNames(entry.dateTimeFormat.dayNames);
            dateTimeFormatInfo.setFullDateTimePattern(entry.dateTimeFormat.fullDateTimePattern);
            dateTimeFormatInfo.setDateSeparator(entry.dateTimeFormat.dateSeparator);
            dateTimeFormatInfo.setAbbreviatedDayNames(entry.dateTimeFormat.abbreviatedDayNames);
            dateTimeFormatInfo.setYearMonthPattern(entry.dateTimeFormat.yearMonthPattern);
            dateTimeFormatInfo.setShortDatePattern(entry.dateTimeFormat.shortDatePattern);
            dateTimeFormatInfo.setRfc1123Pattern(entry.dateTimeFormat.rfc1123Pattern);
            dateTimeFormatInfo.setAmDesignator(entry.dateTimeFormat.amDesignator);
            dateTimeFormatInfo.setPmDesignator(entry.dateTimeFormat.pmDesignator);
            dateTimeFormatInfo.setMonthNames(entry.dateTimeFormat.monthNames);
            dateTimeFormatInfo.setMonthNamesInternal(entry.dateTimeFormat.monthNamesInternal);
            dateTimeFormatInfo.setShortestDayNames(entry.dateTimeFormat.shortestDayNames);
            dateTimeFormatInfo.setCalendarWeekRule(entry.dateTimeFormat.calendarWeekRule);
            dateTimeFormatInfo.setLongTimePattern(entry.dateTimeFormat.longTimePattern);
            dateTimeFormatInfo.setLongDatePattern(entry.dateTimeFormat.longDatePattern);
            dateTimeFormatInfo.setAbbreviatedMonthNames(entry.dateTimeFormat.abbreviatedMonthNames);
            dateTimeFormatInfo.setSortableDateTimePattern(entry.dateTimeFormat.sortableDateTimePattern);
            dateTimeFormatInfo.setGeneralDateTimePattern(entry.dateTimeFormat.generalDateTimePatterns);
            dateTimeFormatInfo.setUniversalSortableDateTimePattern(entry.dateTimeFormat.universalSortableDateTimePatterns);
            dateTimeFormatInfo.setFullDateTimePattern(entry.dateTimeFormat.fullDateTimePatterns);
            dateTimeFormatInfo.setMonthGenitiveNames(entry.dateTimeFormat.monthGenitiveNames);
            dateTimeFormatInfo.setAbbreviatedMonthGenitiveNames(entry.dateTimeFormat.abbreviatedMonthGenitiveNames);
            dateTimeFormatInfo.setEraNames(entry.dateTimeFormat.eraNames);
        }
        // Set on both branches, so even a format with no copied table data carries this culture's
        // lcid.
        dateTimeFormatInfo.setLcid(lcid);
        this.dateFormat = dateTimeFormatInfo;
        return dateTimeFormatInfo;
    }
    /**
     * Returns true only when the lcid appears in the local array; constructors and
     * getSpecificCultures consult it before loading any data.
     */
    private static boolean isValidLcid(int lcid) {
        int[] lcids = new int[] {
        };


        for (int res : lcids) {
            if (lcid == res) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cached format, so later getDateFormat calls return the given object without
     * rebuilding; deepClone uses it to install a copy.
     */
    public void setDateFormat(DateTimeFormatInfo dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Replaces the cached culture data that getCultureData returns; deepClone uses it to install a
     * copy.
     */
    public void setCalendarInfo(CultureData cultureData) {
        this.cultureData = cultureData;
    }

    /**
     * Converts through toLocale, so the language and country come from the name's parts; both are
     * rendered in English and joined with two fixed message strings.
     */
    public String getDisplayName() {
        Locale locale = toLocale(this);
        return locale.getDisplayLanguage( Locale.ENGLISH ) + ExceptionMessages.get("") + locale.getDisplayCountry( Locale.ENGLISH ) + ExceptionMessages.get("");
    }

    /**
     * Reports whether the lcid appears in the local array of neutral lcids; it uses no instance
     * state.
     */
    private boolean isNeutralLcid(int lcid) {
        int[] neutralLcids = new int[] {
        };

        for (int res : neutralLcids) {
            if (lcid == res) {
                return true;
            }
        }
        return false;
    }
    /**
     * Decided from the current lcid each time rather than from the cached specialCase.
     */
    public boolean isNeutral() {
        return isNeutralLcid(getLcid());
    }

    /**
     * True only for the invariant instance.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Unboxes the Integer field; every public constructor assigns it.
     */
    public int getLcid() {
        return this.lcid;
    }

    /**
     * Returns the name as stored; toString returns the same value.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Maps a Java locale to a culture name. The lowercased locale string is compared against a
     * chain of fixed message strings, and the first match picks the replacement. When no branch
     * matches, the original-case locale string is returned with underscores turned into hyphens;
     * for example, a locale whose string is de_AT becomes de-AT.
     */
    private static String toCultureName(Locale locale) {
        String text = null;
        // Only the comparisons use this lowercased copy; the fallback below formats the original
        // locale string.
        String str = locale.toString().toLowerCase();
        if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")) || str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")) || str.equals(ExceptionMessages.get("")) || str.equals(ExceptionMessages.get("")) || str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")) || str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else if (str.equals(ExceptionMessages.get("")))
            text = ExceptionMessages.get("");
        else
            text = locale.toString().replace('_', '-');

        return text;
    }
    /**
     * Like getDisplayName, but the language and country are rendered in the locale's own language.
     */
    public String getNativeDisplayName() {
        Locale locale = toLocale(this);
        return locale.getDisplayLanguage( locale ) + ExceptionMessages.get("") + locale.getDisplayCountry( locale ) + ExceptionMessages.get("");
    }

    /**
     * Loads all format infos for the lcid on first use and returns the cached array itself, so a
     * change made by a caller is seen by later calls and by cloneCore's copy source.
     */
    public CultureData2[] getCalendars() {
        if (this.calendarData == null)
            this.calendarData = com.aspose.email.internal.culture.CultureTable.getFormatInfos(this.getLcid());

        return this.calendarData;
    }

    /**
     * Builds a new CultureInfo each call from the value that CultureTable.getCodePage returns for
     * this lcid, using the one-argument constructor, so that value must pass the same name and
     * validity checks as any lcid.
     */
    public CultureInfo getParent() {
        int codePage = com.aspose.email.internal.culture.CultureTable.getCodePage(this.getLcid());
        return new CultureInfo(codePage);
    }

    /**
     * Builds the case mapper once from the LcidEntry registered for this lcid and caches it; a
     * missing entry throws NullPointerException with the culture name appended to the message.
     */
    public CaseMapper getTextInfo() {
        if (textInfo == null) {
            int lcid = this.getLcid();
            LcidEntry lcidEntry = entries.get(lcid);
            if (lcidEntry == null) {
                throw new NullPointerException(ExceptionMessages.get("") + this.getName());
            }
            textInfo = new CaseMapper(this, lcid, lcidEntry);
        }

        return textInfo;
    }
    /**
     * Creates a new instance each call, with userOverride true; unlike getCachedCulture it neither
     * reads nor fills the cache.
     */
    public static CultureInfo forName(String name) {
        return new CultureInfo(name);
    }

    /**
     * Creates a new culture for each entry in the name table whose lcid passes isValidLcid, in
     * HashMap iteration order. The array argument is not read.
     */
    public static  CultureInfo[] getSpecificCultures(CultureInfo[] cultures) {
        ArrayList specificCultures = new ArrayList();
        for (Map.Entry entry : nameToLcid.entrySet()) {
            if (isValidLcid((Integer)entry.getValue())) {
                // userOverride is false only for the empty name and true for every other name.
                specificCultures.add(new CultureInfo((String)entry.getKey(), !((String)entry.getKey()).equals("")));
            }
        }

        return (CultureInfo[])specificCultures.toArray(new CultureInfo[specificCultures.size()]);
    }

    /**
     * Builds culture data for the culture's current lcid, with the same false flag that loadData
     * passes.
     */
    private static CultureData buildCultureData(CultureInfo cultureInfo) {
        return new CultureData(cultureInfo.getLcid(), false);
    }

    /**
     * Throws NotSupportedException for a neutral lcid while neutralFlag is true; otherwise it
     * returns the cached data, building it from the lcid on first use.
     */
    public CultureData getCultureData() {
        if ((this.isNeutral()) && neutralFlag) {
            throw new NotSupportedException(StringUtil.concatAll(new String[] {MessageCatalog.get(""), this.getName(), MessageCatalog.get(""), MessageCatalog.get(""), MessageCatalog.get(""), MessageCatalog.get("")}));
        }
        if (this.cultureData == null) {
            this.cultureData = buildCultureData(this);
        }

        return this.cultureData;
    }

    /**
     * Returns the stored name, so two cultures with the same lcid can print differently if they
     * were created from differently cased names.
     */
    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Requires the same class, lcid and neutralFlag, and an ordinal name match. When the culture
     * is not neutral, or neutralFlag is false, the culture data and date formats must also be
     * equal, and fetching them may build and cache them on both objects.
     */
    @Override
    public  boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CultureInfo that = (CultureInfo) obj;
        boolean result = (that.getLcid() ==getLcid()) &&
                (that.neutralFlag == this.neutralFlag) &&
                (StringUtil.equalsOrdinal(that.name, name));

        // This guard is the opposite of the one in getCultureData that throws, so the deeper
        // comparison only runs when getCultureData can return a value.
        if (result && ((!isNeutral() || !this.neutralFlag))) {
            result = this.getCultureData().equals(that.getCultureData()) &&
                    this.getDateFormat().equals(that.getDateFormat());
        }

        return result;
    }

    /**
     * Combines every field using the 31-multiplier scheme, with null adding 0 and booleans adding
     * 1 or 0. Because lazily filled caches take part, the result depends on which getters have
     * already run on the instance.
     */
    @Override
    public int hashCode() {
        int result = (numberData != null ? numberData.hashCode() : 0);
        result = 31 * result + (calendarData != null ? Arrays.hashCode(calendarData) : 0);
        result = 31 * result + (textInfo != null ? textInfo.hashCode() : 0);
        result = 31 * result + (compareInfo != null ? compareInfo.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (userOverride != null ? userOverride.hashCode() : 0);
        result = 31 * result + (readOnly ? 1 : 0);
        result = 31 * result + (neutralFlag ? 1 : 0);
        result = 31 * result + (javaLocale != null ? javaLocale.hashCode() : 0);
        result = 31 * result + (dateFormat != null ? dateFormat.hashCode() : 0);
        result = 31 * result + (lcid != null ? lcid.hashCode() : 0);
        result = 31 * result + (cultureData != null ? cultureData.hashCode() : 0);
        result = 31 * result + (specialCase ? 1 : 0);
        return result;
    }

    /**
     * Creates the comparer on first call and returns the same instance afterwards.
     */
    public CollationComparer getCompareInfo() {
        if (this.compareInfo == null) {
            this.compareInfo = new CollationComparer(this);
        }

        return this.compareInfo;
    }
    /**
     * Copies the identity fields and shares the number data reference. cultureData, dateFormat,
     * javaLocale and readOnly are not copied, so the clone starts with readOnly false and builds
     * those values again on demand.
     */
    protected Object cloneCore() {
        CultureInfo ci = new CultureInfo();
        ci.lcid = lcid;
        ci.specialCase = specialCase;
        ci.numberData = numberData;
        // Calling getCalendars first fills this instance's cache if it was empty; cloning the
        // array copies the slots, but the clone shares the same element objects.
        ci.calendarData = (CultureData2[]) getCalendars().clone();
        // Calling getTextInfo first builds this instance's case mapper if needed, and it throws if
        // no LcidEntry is registered for the lcid.
        ci.textInfo = (CaseMapper) getTextInfo().clone();
        ci.name = getName();
        // Uses isUserOverride, so a null flag on the source becomes false on the clone.
        ci.userOverride = isUserOverride();
        ci.neutralFlag = neutralFlag;

        return ci;
    }

    /**
     * Starts from cloneCore. Unless the culture is neutral with neutralFlag true, which is the
     * case in which getCultureData would throw, it adds deep copies of the culture data and date
     * format.
     */
    @Override
    public Object deepClone() {
        CultureInfo result = (CultureInfo)cloneCore();

        if (!(isNeutral() && neutralFlag)) {
            result.setCalendarInfo((CultureData)getCultureData().deepClone());
            result.setDateFormat((DateTimeFormatInfo)this.getDateFormat().deepClone());
        }
        return result;
    }

    /**
     * Returns the culture data or date format whose class matches the requested type, and null for
     * any other type; asking for culture data can throw for a neutral culture with neutralFlag
     * true.
     */
    @Override
    public Object getFormat(RuntimeType formatType) {
        Object result = null;

        if (formatType.isSameType(BitHelper.typeOf(CultureData.class))) {
            result = getCultureData();
        }
        else if (formatType.isSameType(BitHelper.typeOf(DateTimeFormatInfo.class))) {
            result = getDateFormat();
        }
        return result;
    }

    /**
     * Maps the boxed flag to a primitive, treating null, possible only after the private
     * constructor, as false.
     */
    public boolean isUserOverride() {
        if (this.userOverride != null)
            return this.userOverride.booleanValue();
        return false;
    }

    /**
     * Returns the cached culture for the name, creating one with userOverride false on a miss; the
     * key is the name lowercased, so names that differ only by case share an entry.
     */
    public static CultureInfo getCachedCulture(String name) {
        if (name == null) {
            throw new ArgumentNullException(MessageCatalog.get(""));
        }

        CultureInfo cachedCulture;
        synchronized (cacheLock) {
            // The lookup, construction and both writes all happen inside one synchronized block,
            // so concurrent callers asking for the same name get the same instance.
            cachedCulture =  (CultureInfo)cacheByName.get(name.toLowerCase());
            // If construction throws, the exception leaves the block before either map is written,
            // so failed names are never cached.
            if (cachedCulture == null)
                cachedCulture =  new CultureInfo(name, false);

            // Both maps are written again even on a hit; this stores the same instance under the
            // same keys.
            cacheByLcid.put(cachedCulture.getLcid(), cachedCulture);
            cacheByName.put(name.toLowerCase(), cachedCulture);
        }

        return cachedCulture;
    }

    /**
     * @return the equivalent Java locale
     */
    public static Locale toLocale( CultureInfo ci )
    {
        // Builds the locale once and caches it on the instance; the cache is not synchronized, so
        // two threads may each build an equal locale.
        if ( ci == null ) return null;

        if ( ci.javaLocale == null )
        {
            String   language = "";
            String   country = "";
            String   variant = "";

            // Splits the name at its first hyphen into language and the rest; a name with no
            // hyphen becomes the language alone.
            int     firstDash = ci.name.indexOf( '-' );

            if ( firstDash >= 0 )
            {
                language = ci.name.substring( 0, firstDash );
                country = ci.name.substring( firstDash + 1 );

                // For a three-part name, the middle part becomes the variant and the last part the
                // country; for example, xx-yy-zz gives language xx, variant yy and country zz, and
                // any further hyphen stays inside the country.
                int     lastDash = country.indexOf( '-' );
                if ( lastDash >= 0 )
                {
                    variant = country.substring( 0, lastDash );
                    country = country.substring( lastDash + 1 );
                }
            }
            else
                language = ci.name;

            // The Locale constructor normalizes the case of language and country, so the locale
            // may differ in case from the stored name.
            ci.javaLocale = new Locale( language, country, variant );
        }

        return ci.javaLocale;
    }


    /**
     * Creates an instance of this class from a java.util.Locale object.
     * @param locale the corresponding java.util.Locale object.
     * @return the matching CultureInfo, or null when locale is null.
     */
    public static CultureInfo fromLocale( Locale locale )
    {
        // A non-null locale goes through toCultureName and the package-private constructor with
        // neutralFlag cleared. The result is a new instance that bypasses the cache, and its
        // construction throws if the derived name is unknown or fails isValidLcid.
        if ( locale == null ) return null;
        else return new CultureInfo( false, toCultureName( locale ) );
    }

}
