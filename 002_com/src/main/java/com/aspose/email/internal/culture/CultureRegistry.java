/*
 * Serves per-locale data from fixed in-code tables and from XML resources bundled with the
 * library. Four static maps, built once when the class loads, answer calendar and id questions
 * directly. getSingle and getArray return a calendar or calendar array for a locale id, falling
 * back to a new default GregorianCalendar when the id is absent. getIndex and getLocaleId
 * translate between locale ids and the ids used as keys of the last table. getEntry is the only
 * way into the resource side: on a cache miss, loadEntry finds the named resource, parseDocument
 * builds a DOM tree and readEntry walks it, filling number format data through readInfo and
 * calendar layout through readLayout with the text, array and map helpers. Entries that load are
 * kept in the shared cache; failures are not stored.
 */
package com.aspose.email.internal.culture;

import com.aspose.email.internal.calendar.Calendar2;
import com.aspose.email.internal.calendar.FlagItem;
import com.aspose.email.internal.calendar.GregorianCalendar;
import com.aspose.email.internal.calendar.LayoutItem;
import com.aspose.email.internal.calendar.ListItem;
import com.aspose.email.internal.calendar.MapItem;
import com.aspose.email.internal.calendar.PrimaryItem;
import com.aspose.email.internal.calendar.SpecialItem;
import com.aspose.email.internal.calendar.TableItem;
import com.aspose.email.internal.ms.core.resources.ResourceEntry;
import com.aspose.email.internal.ms.core.resources.ResourceLookup;
import com.aspose.email.internal.ms.core.resources.ResourcesLoader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.FileNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Final and used only through static members; it declares no instance fields, so every method
 * reads or fills the static maps below.
 */
public final class CultureRegistry
{
    // Entries already loaded from the embedded resources, keyed by locale id.
    private static HashMap<Integer, CultureEntry> cache = new HashMap<Integer, CultureEntry>();

    // Default calendar per locale id.
    private static HashMap<Integer, Calendar2> singles;

    // All calendars available per locale id.
    private static HashMap<Integer, Calendar2[]> arrays;

    /**
     * Maps a locale id to a key of localeIdByIndex, and several ids can share one result: 1033,
     * 2057, 3081 and 17417 all map to 9, and a large group maps to 127.
     */
    private static HashMap<Integer, Integer> indexById;

    /**
     * Goes the other way for a subset: 9 gives 1033 and 10 gives 3082. It does not undo indexById
     * for every id, since 1028 maps to 31748, which comes back as 3076, and 127 has no row here at
     * all.
     */
    private static HashMap<Integer, Integer> localeIdByIndex;

    /**
     * Runs once at class initialisation, after the cache field's initializer, so all four tables
     * are complete before any static method can read them.
     */
    static
    {
        // Each table is an anonymous HashMap subclass whose instance initializer runs the put
        // calls, so the map is full when it is assigned. Ids 1, 101, 1025 and 1125 get
        // PrimaryItem; 30 and 1054 get SpecialItem; 41 and 1065 get GregorianCalendar(12); the
        // remaining ids here get GregorianCalendar(1).
        singles = new HashMap<Integer, Calendar2>()
        {
            {
                // getSingle(1) returns this PrimaryItem. An id missing from the table, such as 23,
                // instead gets a new GregorianCalendar() from getSingle.
                put(1, new PrimaryItem());
                put(2, new GregorianCalendar(1));
                put(3, new GregorianCalendar(1));
                put(4, new GregorianCalendar(1));
                put(5, new GregorianCalendar(1));
                put(6, new GregorianCalendar(1));
                put(7, new GregorianCalendar(1));
                put(8, new GregorianCalendar(1));
                put(9, new GregorianCalendar(1));
                put(10, new GregorianCalendar(1));
                put(11, new GregorianCalendar(1));
                put(12, new GregorianCalendar(1));
                put(13, new GregorianCalendar(1));
                put(14, new GregorianCalendar(1));
                put(15, new GregorianCalendar(1));
                put(16, new GregorianCalendar(1));
                put(17, new GregorianCalendar(1));
                put(18, new GregorianCalendar(1));
                put(19, new GregorianCalendar(1));
                put(20, new GregorianCalendar(1));
                put(21, new GregorianCalendar(1));
                put(22, new GregorianCalendar(1));
                put(24, new GregorianCalendar(1));
                put(25, new GregorianCalendar(1));
                put(26, new GregorianCalendar(1));
                put(27, new GregorianCalendar(1));
                put(28, new GregorianCalendar(1));
                put(29, new GregorianCalendar(1));
                put(30, new SpecialItem());
                put(31, new GregorianCalendar(1));
                put(32, new GregorianCalendar(1));
                put(33, new GregorianCalendar(1));
                put(34, new GregorianCalendar(1));
                put(35, new GregorianCalendar(1));
                put(36, new GregorianCalendar(1));
                put(37, new GregorianCalendar(1));
                put(38, new GregorianCalendar(1));
                put(39, new GregorianCalendar(1));
                // 41 takes argument 12 rather than 1, matching the first element of its array in
                // arrays; 1065 is built the same way.
                put(41, new GregorianCalendar(12));
                put(42, new GregorianCalendar(1));
                put(43, new GregorianCalendar(1));
                put(44, new GregorianCalendar(1));
                put(45, new GregorianCalendar(1));
                put(47, new GregorianCalendar(1));
                put(54, new GregorianCalendar(1));
                put(55, new GregorianCalendar(1));
                put(56, new GregorianCalendar(1));
                put(57, new GregorianCalendar(1));
                put(62, new GregorianCalendar(1));
                put(63, new GregorianCalendar(1));
                put(64, new GregorianCalendar(1));
                put(65, new GregorianCalendar(1));
                put(67, new GregorianCalendar(1));
                put(68, new GregorianCalendar(1));
                put(70, new GregorianCalendar(1));
                put(71, new GregorianCalendar(1));
                put(73, new GregorianCalendar(1));
                put(74, new GregorianCalendar(1));
                put(75, new GregorianCalendar(1));
                put(78, new GregorianCalendar(1));
                put(79, new GregorianCalendar(1));
                put(80, new GregorianCalendar(1));
                put(86, new GregorianCalendar(1));
                put(87, new GregorianCalendar(1));
                put(90, new GregorianCalendar(1));
                put(101, new PrimaryItem());
                put(127, new GregorianCalendar(1));
                put(1025, new PrimaryItem());
                put(1026, new GregorianCalendar(1));
                put(1027, new GregorianCalendar(1));
                put(1028, new GregorianCalendar(1));
                put(1029, new GregorianCalendar(1));
                put(1030, new GregorianCalendar(1));
                put(1031, new GregorianCalendar(1));
                put(1032, new GregorianCalendar(1));
                put(1033, new GregorianCalendar(1));
                put(1035, new GregorianCalendar(1));
                put(1036, new GregorianCalendar(1));
                put(1037, new GregorianCalendar(1));
                put(1038, new GregorianCalendar(1));
                put(1039, new GregorianCalendar(1));
                put(1040, new GregorianCalendar(1));
                put(1041, new GregorianCalendar(1));
                put(1042, new GregorianCalendar(1));
                put(1043, new GregorianCalendar(1));
                put(1044, new GregorianCalendar(1));
                put(1045, new GregorianCalendar(1));
                put(1046, new GregorianCalendar(1));
                put(1048, new GregorianCalendar(1));
                put(1049, new GregorianCalendar(1));
                put(1050, new GregorianCalendar(1));
                put(1051, new GregorianCalendar(1));
                put(1052, new GregorianCalendar(1));
                put(1053, new GregorianCalendar(1));
                put(1054, new SpecialItem());
                put(1055, new GregorianCalendar(1));
                put(1056, new GregorianCalendar(1));
                put(1057, new GregorianCalendar(1));
                put(1058, new GregorianCalendar(1));
                put(1059, new GregorianCalendar(1));
                put(1060, new GregorianCalendar(1));
                put(1061, new GregorianCalendar(1));
                put(1062, new GregorianCalendar(1));
                put(1063, new GregorianCalendar(1));
                put(1065, new GregorianCalendar(12));
                put(1066, new GregorianCalendar(1));
                put(1067, new GregorianCalendar(1));
                put(1068, new GregorianCalendar(1));
                put(1069, new GregorianCalendar(1));
                put(1071, new GregorianCalendar(1));
                put(1078, new GregorianCalendar(1));
                put(1079, new GregorianCalendar(1));
                put(1080, new GregorianCalendar(1));
                put(1081, new GregorianCalendar(1));
                put(1086, new GregorianCalendar(1));
                put(1087, new GregorianCalendar(1));
                put(1088, new GregorianCalendar(1));
                put(1089, new GregorianCalendar(1));
                put(1091, new GregorianCalendar(1));
                put(1092, new GregorianCalendar(1));
                put(1094, new GregorianCalendar(1));
                put(1095, new GregorianCalendar(1));
                put(1097, new GregorianCalendar(1));
                put(1098, new GregorianCalendar(1));
                put(1099, new GregorianCalendar(1));
                put(1102, new GregorianCalendar(1));
                put(1103, new GregorianCalendar(1));
                put(1104, new GregorianCalendar(1));
                put(1110, new GregorianCalendar(1));
                put(1111, new GregorianCalendar(1));
                put(1114, new GregorianCalendar(1));
                put(1125, new PrimaryItem());
                put(2049, new GregorianCalendar(1));
                put(2052, new GregorianCalendar(1));
                put(2055, new GregorianCalendar(1));
                put(2057, new GregorianCalendar(1));
                put(2058, new GregorianCalendar(1));
                put(2060, new GregorianCalendar(1));
                put(2064, new GregorianCalendar(1));
                put(2067, new GregorianCalendar(1));
                put(2068, new GregorianCalendar(1));
                put(2070, new GregorianCalendar(1));
                put(2074, new GregorianCalendar(1));
                put(2077, new GregorianCalendar(1));
                put(2092, new GregorianCalendar(1));
                put(2110, new GregorianCalendar(1));
                put(2115, new GregorianCalendar(1));
                put(3073, new GregorianCalendar(1));
                put(3076, new GregorianCalendar(1));
                put(3079, new GregorianCalendar(1));
                put(3081, new GregorianCalendar(1));
                put(3082, new GregorianCalendar(1));
                put(3084, new GregorianCalendar(1));
                put(3098, new GregorianCalendar(1));
                put(4097, new GregorianCalendar(1));
                put(4100, new GregorianCalendar(1));
                put(4103, new GregorianCalendar(1));
                put(4105, new GregorianCalendar(1));
                put(4106, new GregorianCalendar(1));
                put(4108, new GregorianCalendar(1));
                put(5121, new GregorianCalendar(1));
                put(5124, new GregorianCalendar(1));
                put(5127, new GregorianCalendar(1));
                put(5129, new GregorianCalendar(1));
                put(5130, new GregorianCalendar(1));
                put(5132, new GregorianCalendar(1));
                put(6145, new GregorianCalendar(1));
                put(6153, new GregorianCalendar(1));
                put(6154, new GregorianCalendar(1));
                put(6156, new GregorianCalendar(1));
                put(7169, new GregorianCalendar(1));
                put(7177, new GregorianCalendar(1));
                put(7178, new GregorianCalendar(1));
                put(8193, new GregorianCalendar(1));
                put(8201, new GregorianCalendar(1));
                put(8202, new GregorianCalendar(1));
                put(9217, new GregorianCalendar(1));
                put(9225, new GregorianCalendar(1));
                put(9226, new GregorianCalendar(1));
                put(10241, new GregorianCalendar(1));
                put(10249, new GregorianCalendar(1));
                put(10250, new GregorianCalendar(1));
                put(11265, new GregorianCalendar(1));
                put(11273, new GregorianCalendar(1));
                put(11274, new GregorianCalendar(1));
                put(12289, new GregorianCalendar(1));
                put(12297, new GregorianCalendar(1));
                put(12298, new GregorianCalendar(1));
                put(13313, new GregorianCalendar(1));
                put(13321, new GregorianCalendar(1));
                put(13322, new GregorianCalendar(1));
                put(14337, new GregorianCalendar(1));
                put(14346, new GregorianCalendar(1));
                put(15361, new GregorianCalendar(1));
                put(15370, new GregorianCalendar(1));
                put(16385, new GregorianCalendar(1));
                put(16394, new GregorianCalendar(1));
                put(17418, new GregorianCalendar(1));
                put(18442, new GregorianCalendar(1));
                put(19466, new GregorianCalendar(1));
                put(20490, new GregorianCalendar(1));
                put(31748, new GregorianCalendar(1));
                put(31770, new GregorianCalendar(1));
                // The rows from here are not in numeric order, which has no effect because a
                // HashMap lookup depends only on the key; a repeated key would silently replace
                // the earlier value.
                put(6203, new GregorianCalendar(1));
                put(7194, new GregorianCalendar(1));
                put(1077, new GregorianCalendar(1));
                put(1076, new GregorianCalendar(1));
                put(1122, new GregorianCalendar(1));
                put(1074, new GregorianCalendar(1));
                put(2107, new GregorianCalendar(1));
                put(7227, new GregorianCalendar(1));
                put(4122, new GregorianCalendar(1));
                put(9275, new GregorianCalendar(1));
                put(3179, new GregorianCalendar(1));
                put(3131, new GregorianCalendar(1));
                put(8251, new GregorianCalendar(1));
                put(1106, new GregorianCalendar(1));
                put(5146, new GregorianCalendar(1));
                put(8218, new GregorianCalendar(1));
                put(1124, new GregorianCalendar(1));
                put(4155, new GregorianCalendar(1));
                put(1146, new GregorianCalendar(1));
                put(2141, new GregorianCalendar(1));
                put(1153, new GregorianCalendar(1));
                put(2155, new GregorianCalendar(1));
                put(2108, new GregorianCalendar(1));
                put(6170, new GregorianCalendar(1));
                put(1148, new GregorianCalendar(1));
                put(5179, new GregorianCalendar(1));
                put(1134, new GregorianCalendar(1));
                put(1132, new GregorianCalendar(1));
                put(1131, new GregorianCalendar(1));
                put(1083, new GregorianCalendar(1));
                put(1082, new GregorianCalendar(1));
                put(1047, new GregorianCalendar(1));
            }
        };

        // Built the same way as singles, but each id maps to an array. An id with one calendar
        // still gets a one-element array, so getArray never returns null.
        arrays = new HashMap<Integer, Calendar2[]>()
        {
            {
                // Id 1 lists six calendars, starting with PrimaryItem, the type singles gives for
                // id 1; GregorianCalendar appears with arguments 2, 9, 10, 1 and 12, each a
                // separate instance.
                put(1, new Calendar2[]{new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
                put(2, new Calendar2[]{new GregorianCalendar(1)});
                put(3, new Calendar2[]{new GregorianCalendar(1)});
                put(4, new Calendar2[]{new GregorianCalendar(1)});
                put(5, new Calendar2[]{new GregorianCalendar(1)});
                put(6, new Calendar2[]{new GregorianCalendar(1)});
                put(7, new Calendar2[]{new GregorianCalendar(1)});
                put(8, new Calendar2[]{new GregorianCalendar(1)});
                put(9, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(10, new Calendar2[]{new GregorianCalendar(1)});
                put(11, new Calendar2[]{new GregorianCalendar(1)});
                put(12, new Calendar2[]{new GregorianCalendar(1)});
                // 13 pairs GregorianCalendar(1) with a FlagItem, and 1037 repeats that pair.
                put(13, new Calendar2[]{new GregorianCalendar(1), new FlagItem()});
                put(14, new Calendar2[]{new GregorianCalendar(1)});
                put(15, new Calendar2[]{new GregorianCalendar(1)});
                put(16, new Calendar2[]{new GregorianCalendar(1)});
                // 17 and 18 differ only in their middle element, ListItem against MapItem; 1041
                // and 1042 repeat the same two arrays.
                put(17, new Calendar2[]{new GregorianCalendar(1), new ListItem(), new GregorianCalendar(2)});
                put(18, new Calendar2[]{new GregorianCalendar(1), new MapItem(), new GregorianCalendar(2)});
                put(19, new Calendar2[]{new GregorianCalendar(1)});
                put(20, new Calendar2[]{new GregorianCalendar(1)});
                put(21, new Calendar2[]{new GregorianCalendar(1)});
                put(22, new Calendar2[]{new GregorianCalendar(1)});
                put(24, new Calendar2[]{new GregorianCalendar(1)});
                put(25, new Calendar2[]{new GregorianCalendar(1)});
                put(26, new Calendar2[]{new GregorianCalendar(1)});
                put(27, new Calendar2[]{new GregorianCalendar(1)});
                put(28, new Calendar2[]{new GregorianCalendar(1)});
                put(29, new Calendar2[]{new GregorianCalendar(1)});
                put(30, new Calendar2[]{new SpecialItem(), new GregorianCalendar(1)});
                put(31, new Calendar2[]{new GregorianCalendar(1)});
                put(32, new Calendar2[]{new GregorianCalendar(1)});
                put(33, new Calendar2[]{new GregorianCalendar(1)});
                put(34, new Calendar2[]{new GregorianCalendar(1)});
                put(35, new Calendar2[]{new GregorianCalendar(1)});
                put(36, new Calendar2[]{new GregorianCalendar(1)});
                put(37, new Calendar2[]{new GregorianCalendar(1)});
                put(38, new Calendar2[]{new GregorianCalendar(1)});
                put(39, new Calendar2[]{new GregorianCalendar(1)});
                // 41 has five entries beginning with GregorianCalendar(12), and 1065 lists the
                // same sequence.
                put(41, new Calendar2[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new PrimaryItem(), new GregorianCalendar(11)});
                put(42, new Calendar2[]{new GregorianCalendar(1)});
                put(43, new Calendar2[]{new GregorianCalendar(1)});
                put(44, new Calendar2[]{new GregorianCalendar(1)});
                put(45, new Calendar2[]{new GregorianCalendar(1)});
                put(47, new Calendar2[]{new GregorianCalendar(1)});
                put(54, new Calendar2[]{new GregorianCalendar(1)});
                put(55, new Calendar2[]{new GregorianCalendar(1)});
                put(56, new Calendar2[]{new GregorianCalendar(1)});
                put(57, new Calendar2[]{new GregorianCalendar(1)});
                put(62, new Calendar2[]{new GregorianCalendar(1)});
                put(63, new Calendar2[]{new GregorianCalendar(1)});
                put(64, new Calendar2[]{new GregorianCalendar(1)});
                put(65, new Calendar2[]{new GregorianCalendar(1)});
                put(67, new Calendar2[]{new GregorianCalendar(1)});
                put(68, new Calendar2[]{new GregorianCalendar(1)});
                put(70, new Calendar2[]{new GregorianCalendar(1)});
                put(71, new Calendar2[]{new GregorianCalendar(1)});
                put(73, new Calendar2[]{new GregorianCalendar(1)});
                put(74, new Calendar2[]{new GregorianCalendar(1)});
                put(75, new Calendar2[]{new GregorianCalendar(1)});
                put(78, new Calendar2[]{new GregorianCalendar(1)});
                put(79, new Calendar2[]{new GregorianCalendar(1)});
                put(80, new Calendar2[]{new GregorianCalendar(1)});
                put(86, new Calendar2[]{new GregorianCalendar(1)});
                put(87, new Calendar2[]{new GregorianCalendar(1)});
                put(90, new Calendar2[]{new GregorianCalendar(1)});
                put(101, new Calendar2[]{new PrimaryItem(), new GregorianCalendar(1)});
                put(127, new Calendar2[]{new GregorianCalendar(1)});
                // 1025 has seven entries, the largest size in this table, a size shared by rows
                // such as 2049 and 3073; it is the only array here that starts with PrimaryItem
                // followed by LayoutItem.
                put(1025, new Calendar2[]{new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
                put(1026, new Calendar2[]{new GregorianCalendar(1)});
                put(1027, new Calendar2[]{new GregorianCalendar(1)});
                // 1028 is the only row in this table that includes a TableItem.
                put(1028, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2), new TableItem()});
                put(1029, new Calendar2[]{new GregorianCalendar(1)});
                put(1030, new Calendar2[]{new GregorianCalendar(1)});
                put(1031, new Calendar2[]{new GregorianCalendar(1)});
                put(1032, new Calendar2[]{new GregorianCalendar(1)});
                put(1033, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(1035, new Calendar2[]{new GregorianCalendar(1)});
                put(1036, new Calendar2[]{new GregorianCalendar(1)});
                put(1037, new Calendar2[]{new GregorianCalendar(1), new FlagItem()});
                put(1038, new Calendar2[]{new GregorianCalendar(1)});
                put(1039, new Calendar2[]{new GregorianCalendar(1)});
                put(1040, new Calendar2[]{new GregorianCalendar(1)});
                put(1041, new Calendar2[]{new GregorianCalendar(1), new ListItem(), new GregorianCalendar(2)});
                put(1042, new Calendar2[]{new GregorianCalendar(1), new MapItem(), new GregorianCalendar(2)});
                put(1043, new Calendar2[]{new GregorianCalendar(1)});
                put(1044, new Calendar2[]{new GregorianCalendar(1)});
                put(1045, new Calendar2[]{new GregorianCalendar(1)});
                put(1046, new Calendar2[]{new GregorianCalendar(1)});
                put(1048, new Calendar2[]{new GregorianCalendar(1)});
                put(1049, new Calendar2[]{new GregorianCalendar(1)});
                put(1050, new Calendar2[]{new GregorianCalendar(1)});
                put(1051, new Calendar2[]{new GregorianCalendar(1)});
                put(1052, new Calendar2[]{new GregorianCalendar(1)});
                put(1053, new Calendar2[]{new GregorianCalendar(1)});
                put(1054, new Calendar2[]{new SpecialItem(), new GregorianCalendar(1)});
                put(1055, new Calendar2[]{new GregorianCalendar(1)});
                // 1056 ends with PrimaryItem after two GregorianCalendar entries, so its entry in
                // singles is GregorianCalendar(1) rather than PrimaryItem.
                put(1056, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2), new PrimaryItem()});
                put(1057, new Calendar2[]{new GregorianCalendar(1)});
                put(1058, new Calendar2[]{new GregorianCalendar(1)});
                put(1059, new Calendar2[]{new GregorianCalendar(1)});
                put(1060, new Calendar2[]{new GregorianCalendar(1)});
                put(1061, new Calendar2[]{new GregorianCalendar(1)});
                put(1062, new Calendar2[]{new GregorianCalendar(1)});
                put(1063, new Calendar2[]{new GregorianCalendar(1)});
                put(1065, new Calendar2[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new PrimaryItem(), new GregorianCalendar(11)});
                put(1066, new Calendar2[]{new GregorianCalendar(1)});
                put(1067, new Calendar2[]{new GregorianCalendar(1)});
                put(1068, new Calendar2[]{new GregorianCalendar(1)});
                put(1069, new Calendar2[]{new GregorianCalendar(1)});
                put(1071, new Calendar2[]{new GregorianCalendar(1)});
                put(1078, new Calendar2[]{new GregorianCalendar(1)});
                put(1079, new Calendar2[]{new GregorianCalendar(1)});
                put(1080, new Calendar2[]{new GregorianCalendar(1)});
                put(1081, new Calendar2[]{new GregorianCalendar(1)});
                put(1086, new Calendar2[]{new GregorianCalendar(1)});
                put(1087, new Calendar2[]{new GregorianCalendar(1)});
                put(1088, new Calendar2[]{new GregorianCalendar(1)});
                put(1089, new Calendar2[]{new GregorianCalendar(1)});
                put(1091, new Calendar2[]{new GregorianCalendar(1)});
                put(1092, new Calendar2[]{new GregorianCalendar(1)});
                put(1094, new Calendar2[]{new GregorianCalendar(1)});
                put(1095, new Calendar2[]{new GregorianCalendar(1)});
                put(1097, new Calendar2[]{new GregorianCalendar(1)});
                put(1098, new Calendar2[]{new GregorianCalendar(1)});
                put(1099, new Calendar2[]{new GregorianCalendar(1)});
                put(1102, new Calendar2[]{new GregorianCalendar(1)});
                put(1103, new Calendar2[]{new GregorianCalendar(1)});
                put(1104, new Calendar2[]{new GregorianCalendar(1)});
                put(1110, new Calendar2[]{new GregorianCalendar(1)});
                put(1111, new Calendar2[]{new GregorianCalendar(1)});
                put(1114, new Calendar2[]{new GregorianCalendar(1)});
                put(1125, new Calendar2[]{new PrimaryItem(), new GregorianCalendar(1)});
                // 2049 holds the same kinds as 1025 but starts with GregorianCalendar(1) and uses
                // argument 11 where 1025 uses 10, so getSingle(2049) and getArray(2049)[0] are
                // both GregorianCalendar(1) instances.
                put(2049, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
                put(2052, new Calendar2[]{new GregorianCalendar(1)});
                put(2055, new Calendar2[]{new GregorianCalendar(1)});
                put(2057, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(2058, new Calendar2[]{new GregorianCalendar(1)});
                put(2060, new Calendar2[]{new GregorianCalendar(1)});
                put(2064, new Calendar2[]{new GregorianCalendar(1)});
                put(2067, new Calendar2[]{new GregorianCalendar(1)});
                put(2068, new Calendar2[]{new GregorianCalendar(1)});
                put(2070, new Calendar2[]{new GregorianCalendar(1)});
                put(2074, new Calendar2[]{new GregorianCalendar(1)});
                put(2077, new Calendar2[]{new GregorianCalendar(1)});
                put(2092, new Calendar2[]{new GregorianCalendar(1)});
                put(2110, new Calendar2[]{new GregorianCalendar(1)});
                put(2115, new Calendar2[]{new GregorianCalendar(1)});
                put(3073, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(3076, new Calendar2[]{new GregorianCalendar(1)});
                put(3079, new Calendar2[]{new GregorianCalendar(1)});
                put(3081, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(3082, new Calendar2[]{new GregorianCalendar(1)});
                put(3084, new Calendar2[]{new GregorianCalendar(1)});
                put(3098, new Calendar2[]{new GregorianCalendar(1)});
                // 4097 puts PrimaryItem before LayoutItem, the reverse of 3073, which matters to
                // any caller that reads the array by position.
                put(4097, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(4100, new Calendar2[]{new GregorianCalendar(1)});
                put(4103, new Calendar2[]{new GregorianCalendar(1)});
                put(4105, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(4106, new Calendar2[]{new GregorianCalendar(1)});
                put(4108, new Calendar2[]{new GregorianCalendar(1)});
                put(5121, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
                put(5124, new Calendar2[]{new GregorianCalendar(1)});
                put(5127, new Calendar2[]{new GregorianCalendar(1)});
                put(5129, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(5130, new Calendar2[]{new GregorianCalendar(1)});
                put(5132, new Calendar2[]{new GregorianCalendar(1)});
                put(6145, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
                put(6153, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(6154, new Calendar2[]{new GregorianCalendar(1)});
                put(6156, new Calendar2[]{new GregorianCalendar(1)});
                put(7169, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
                put(7177, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(7178, new Calendar2[]{new GregorianCalendar(1)});
                put(8193, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(8201, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(8202, new Calendar2[]{new GregorianCalendar(1)});
                put(9217, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(9225, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(9226, new Calendar2[]{new GregorianCalendar(1)});
                put(10241, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
                put(10249, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(10250, new Calendar2[]{new GregorianCalendar(1)});
                put(11265, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
                put(11273, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(11274, new Calendar2[]{new GregorianCalendar(1)});
                put(12289, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
                put(12297, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(12298, new Calendar2[]{new GregorianCalendar(1)});
                put(13313, new Calendar2[]{new GregorianCalendar(1), new PrimaryItem(), new LayoutItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(13321, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(13322, new Calendar2[]{new GregorianCalendar(1)});
                put(14337, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(14346, new Calendar2[]{new GregorianCalendar(1)});
                put(15361, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(15370, new Calendar2[]{new GregorianCalendar(1)});
                put(16385, new Calendar2[]{new GregorianCalendar(1), new LayoutItem(), new PrimaryItem(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
                put(16394, new Calendar2[]{new GregorianCalendar(1)});
                put(17418, new Calendar2[]{new GregorianCalendar(1)});
                put(18442, new Calendar2[]{new GregorianCalendar(1)});
                put(19466, new Calendar2[]{new GregorianCalendar(1)});
                put(20490, new Calendar2[]{new GregorianCalendar(1)});
                // 31748 is keyed here as well, so getArray accepts that value directly, besides
                // the ids that getIndex maps to it.
                put(31748, new Calendar2[]{new GregorianCalendar(1), new GregorianCalendar(2)});
                put(31770, new Calendar2[]{new GregorianCalendar(1)});
                put(6203, new Calendar2[]{new GregorianCalendar(1)});
                put(7194, new Calendar2[]{new GregorianCalendar(1)});
                put(1077, new Calendar2[]{new GregorianCalendar(1)});
                put(1076, new Calendar2[]{new GregorianCalendar(1)});
                put(1122, new Calendar2[]{new GregorianCalendar(1)});
                put(1074, new Calendar2[]{new GregorianCalendar(1)});
                put(2107, new Calendar2[]{new GregorianCalendar(1)});
                put(7227, new Calendar2[]{new GregorianCalendar(1)});
                put(4122, new Calendar2[]{new GregorianCalendar(1)});
                put(9275, new Calendar2[]{new GregorianCalendar(1)});
                put(3179, new Calendar2[]{new GregorianCalendar(1)});
                put(3131, new Calendar2[]{new GregorianCalendar(1)});
                put(8251, new Calendar2[]{new GregorianCalendar(1)});
                put(1106, new Calendar2[]{new GregorianCalendar(1)});
                put(5146, new Calendar2[]{new GregorianCalendar(1)});
                put(8218, new Calendar2[]{new GregorianCalendar(1)});
                put(1124, new Calendar2[]{new GregorianCalendar(1)});
                put(4155, new Calendar2[]{new GregorianCalendar(1)});
                put(1146, new Calendar2[]{new GregorianCalendar(1)});
                put(2141, new Calendar2[]{new GregorianCalendar(1)});
                put(1153, new Calendar2[]{new GregorianCalendar(1)});
                put(2155, new Calendar2[]{new GregorianCalendar(1)});
                put(2108, new Calendar2[]{new GregorianCalendar(1)});
                put(6170, new Calendar2[]{new GregorianCalendar(1)});
                put(1148, new Calendar2[]{new GregorianCalendar(1)});
                put(5179, new Calendar2[]{new GregorianCalendar(1)});
                put(1134, new Calendar2[]{new GregorianCalendar(1)});
                put(1132, new Calendar2[]{new GregorianCalendar(1)});
                put(1131, new Calendar2[]{new GregorianCalendar(1)});
                put(1083, new Calendar2[]{new GregorianCalendar(1)});
                put(1082, new Calendar2[]{new GregorianCalendar(1)});
                put(1047, new Calendar2[]{new GregorianCalendar(1)});
            }
        };

        // Built the same way; the values are keys for localeIdByIndex, not locale ids in general.
        // Every key below 1025 except 4 maps to 127.
        indexById = new HashMap<Integer, Integer>()
        {
            {
                put(1, 127);
                put(2, 127);
                put(3, 127);
                // 4 maps to itself, so getIndex(4) is 4 and getLocaleId(4) is 2052, while the
                // neighbouring keys 3 and 5 give 127.
                put(4, 4);
                put(5, 127);
                put(6, 127);
                put(7, 127);
                put(8, 127);
                put(9, 127);
                put(10, 127);
                put(11, 127);
                put(12, 127);
                put(13, 127);
                put(14, 127);
                put(15, 127);
                put(16, 127);
                put(17, 127);
                put(18, 127);
                put(19, 127);
                put(20, 127);
                put(21, 127);
                put(22, 127);
                put(24, 127);
                put(25, 127);
                put(26, 127);
                put(27, 127);
                put(28, 127);
                put(29, 127);
                put(30, 127);
                put(31, 127);
                put(32, 127);
                put(33, 127);
                put(34, 127);
                put(35, 127);
                put(36, 127);
                put(37, 127);
                put(38, 127);
                put(39, 127);
                put(41, 127);
                put(42, 127);
                put(43, 127);
                put(44, 127);
                put(45, 127);
                put(47, 127);
                put(54, 127);
                put(55, 127);
                put(56, 127);
                put(57, 127);
                put(62, 127);
                put(63, 127);
                put(64, 127);
                put(65, 127);
                put(67, 127);
                put(68, 127);
                put(70, 127);
                put(71, 127);
                put(73, 127);
                put(74, 127);
                put(75, 127);
                put(78, 127);
                put(79, 127);
                put(80, 127);
                put(86, 127);
                put(87, 127);
                put(90, 127);
                put(101, 127);
                put(127, 127);
                // From here many ids map to a key that localeIdByIndex knows, e.g. getIndex(1025)
                // is 1 and getLocaleId(1) is 1025 again.
                put(1025, 1);
                put(1026, 2);
                put(1027, 3);
                // 1028 goes to 31748 instead of a small value, and getLocaleId(31748) is 3076, so
                // a round trip from 1028 ends at a different id; 3076 and 5124 also map to 31748.
                put(1028, 31748);
                put(1029, 5);
                put(1030, 6);
                put(1031, 7);
                put(1032, 8);
                put(1033, 9);
                put(1035, 11);
                put(1036, 12);
                put(1037, 13);
                put(1038, 14);
                put(1039, 15);
                put(1040, 16);
                put(1041, 17);
                put(1042, 18);
                put(1043, 19);
                put(1044, 20);
                put(1045, 21);
                put(1046, 22);
                put(1048, 24);
                put(1049, 25);
                put(1050, 26);
                put(1051, 27);
                put(1052, 28);
                put(1053, 29);
                put(1054, 30);
                put(1055, 31);
                put(1056, 32);
                put(1057, 33);
                put(1058, 34);
                put(1059, 35);
                put(1060, 36);
                put(1061, 37);
                put(1062, 38);
                put(1063, 39);
                put(1065, 41);
                put(1066, 42);
                put(1067, 43);
                put(1068, 44);
                put(1069, 45);
                put(1071, 47);
                put(1078, 54);
                put(1079, 55);
                put(1080, 56);
                put(1081, 57);
                put(1086, 62);
                put(1087, 63);
                put(1088, 64);
                put(1089, 65);
                put(1091, 67);
                put(1092, 68);
                put(1094, 70);
                put(1095, 71);
                put(1097, 73);
                put(1098, 74);
                put(1099, 75);
                put(1102, 78);
                put(1103, 79);
                put(1104, 80);
                put(1110, 86);
                put(1111, 87);
                put(1114, 90);
                put(1125, 101);
                // 2049, 3073, 4097 and the other ids in this group through 16385 all map to 1, the
                // same as 1025, so getLocaleId of any of their results returns 1025.
                put(2049, 1);
                put(2052, 4);
                put(2055, 7);
                put(2057, 9);
                put(2058, 10);
                put(2060, 12);
                put(2064, 16);
                put(2067, 19);
                put(2068, 20);
                put(2070, 22);
                // 2074 gives 31770, which getLocaleId turns back into 2074, while getIndex(31770)
                // itself gives 127; 3098 also maps to 31770.
                put(2074, 31770);
                put(2077, 29);
                put(2092, 44);
                put(2110, 62);
                put(2115, 67);
                put(3073, 1);
                put(3076, 31748);
                put(3079, 7);
                put(3081, 9);
                put(3082, 10);
                put(3084, 12);
                put(3098, 31770);
                put(4097, 1);
                put(4100, 4);
                put(4103, 7);
                put(4105, 9);
                put(4106, 10);
                put(4108, 12);
                put(5121, 1);
                put(5124, 31748);
                put(5127, 7);
                put(5129, 9);
                put(5130, 10);
                put(5132, 12);
                put(6145, 1);
                put(6153, 9);
                put(6154, 10);
                put(6156, 12);
                put(7169, 1);
                put(7177, 9);
                put(7178, 10);
                put(8193, 1);
                put(8201, 9);
                put(8202, 10);
                put(9217, 1);
                put(9225, 9);
                put(9226, 10);
                put(10241, 1);
                put(10249, 9);
                put(10250, 10);
                put(11265, 1);
                put(11273, 9);
                put(11274, 10);
                put(12289, 1);
                put(12297, 9);
                put(12298, 10);
                put(13313, 1);
                put(13321, 9);
                put(13322, 10);
                put(14337, 1);
                put(14346, 10);
                put(15361, 1);
                put(15370, 10);
                put(16385, 1);
                put(16394, 10);
                put(17418, 10);
                put(18442, 10);
                put(19466, 10);
                put(20490, 10);
                // 31748 maps to itself, so repeating getIndex stays at 31748; 31770 on the next
                // row goes to 127 instead.
                put(31748, 31748);
                put(31770, 127);
                // Ids from here map to 127 unless their row says otherwise, e.g. 17417, 16393 and
                // 18441 give 9. Several of these ids, such as 1118, have no row in singles or
                // arrays, so their calendar lookups fall back to a new GregorianCalendar.
                put(1118, 127);
                put(2143, 127);
                put(2141, 127);
                put(6203, 127);
                put(2128, 127);
                put(1169, 127);
                put(17417, 9);
                put(1164, 127);
                put(2117, 127);
                put(1160, 127);
                put(1159, 127);
                put(1158, 127);
                put(1157, 127);
                put(1156, 127);
                put(1155, 127);
                put(1154, 127);
                put(1153, 127);
                put(2108, 127);
                put(2107, 127);
                put(1150, 127);
                put(9275, 127);
                put(1148, 127);
                put(1146, 127);
                put(1144, 127);
                put(2094, 127);
                put(1136, 127);
                put(1135, 127);
                put(1134, 127);
                put(1133, 127);
                put(1132, 127);
                put(1131, 127);
                put(1130, 127);
                put(1128, 127);
                put(1124, 127);
                put(1123, 127);
                put(1122, 127);
                put(1121, 127);
                put(1083, 127);
                put(1117, 127);
                put(9242, 127);
                put(1115, 127);
                put(10266, 127);
                put(1108, 127);
                put(1107, 127);
                put(1106, 127);
                put(1105, 127);
                put(8251, 127);
                put(1101, 127);
                put(1100, 127);
                put(16393, 9);
                put(1096, 127);
                put(1093, 127);
                put(1090, 127);
                put(5146, 127);
                put(1082, 127);
                put(12314, 127);
                put(3131, 127);
                put(1077, 127);
                put(1076, 127);
                put(1074, 127);
                put(1070, 127);
                put(8218, 127);
                put(1064, 127);
                put(6170, 127);
                put(4155, 127);
                put(1047, 127);
                put(5179, 127);
                put(2155, 127);
                put(3179, 127);
                // 4122 gives 26, the same value as 1050, so getLocaleId(26) returns 1050 for both.
                put(4122, 26);
                put(11290, 127);
                put(7227, 127);
                put(18441, 9);
                put(1152, 127);
                put(7194, 127);
                // 21514 joins the group that maps to 10, whose reverse lookup is 3082.
                put(21514, 10);
            }
        };

        // Its keys cover the values indexById produces other than 127; a lookup with 127 or any
        // other absent key gets null from the map.
        localeIdByIndex = new HashMap<Integer, Integer>()
        {
            {
                put(1, 1025);
                put(2, 1026);
                put(3, 1027);
                // Index 4 goes to 2052, not 1028; 1028 is the id whose getIndex result is 31748.
                put(4, 2052);
                put(5, 1029);
                put(6, 1030);
                put(7, 1031);
                put(8, 1032);
                put(9, 1033);
                // Index 10 resolves to 3082; 1034 has no row in indexById at all.
                put(10, 3082);
                put(11, 1035);
                put(12, 1036);
                put(13, 1037);
                put(14, 1038);
                put(15, 1039);
                put(16, 1040);
                put(17, 1041);
                put(18, 1042);
                put(19, 1043);
                put(20, 1044);
                put(21, 1045);
                put(22, 1046);
                put(24, 1048);
                put(25, 1049);
                put(26, 1050);
                put(27, 1051);
                put(28, 1052);
                put(29, 1053);
                put(30, 1054);
                put(31, 1055);
                put(32, 1056);
                put(33, 1057);
                put(34, 1058);
                put(35, 1059);
                put(36, 1060);
                put(37, 1061);
                put(38, 1062);
                put(39, 1063);
                put(41, 1065);
                put(42, 1066);
                put(43, 1067);
                put(44, 1068);
                put(45, 1069);
                put(47, 1071);
                put(54, 1078);
                put(55, 1079);
                put(56, 1080);
                put(57, 1081);
                put(62, 1086);
                put(63, 1087);
                put(64, 1088);
                put(65, 1089);
                put(67, 1091);
                put(68, 1092);
                put(70, 1094);
                put(71, 1095);
                put(73, 1097);
                put(74, 1098);
                put(75, 1099);
                put(78, 1102);
                put(79, 1103);
                put(80, 1104);
                put(86, 1110);
                put(87, 1111);
                put(90, 1114);
                put(101, 1125);
                // 31748 resolves to 3076, one of the three ids (1028, 3076, 5124) that indexById
                // maps to it.
                put(31748, 3076);
                // 31770 resolves to 2074, one of the two ids (2074, 3098) that indexById maps to
                // it.
                put(31770, 2074);
            }
        };
    }

    /**
     * Looks the id up in indexById and unboxes the Integer. An id with no row, such as 1034,
     * yields null and the unboxing throws NullPointerException rather than returning a default.
     * Example: getIndex(3081) returns 9.
     */
    public static int getIndex(int localeId)
    {
        return indexById.get(localeId);
    }

    /**
     * Same unboxing rule on localeIdByIndex: getLocaleId(9) returns 1033, while getLocaleId(127)
     * throws NullPointerException even though 127 is a frequent result of getIndex, because 127 is
     * not a key.
     */
    public static int getLocaleId(int index)
    {
        return localeIdByIndex.get(index);
    }

    /**
     * Returns the cached entry, or loads it on the first request. A null from loadEntry, meaning
     * no resource for the id or a root element with another tag, becomes a FileNotFoundException
     * whose message starts with the id. Nothing is cached then, so each later call for that id
     * tries the resource again; parse errors from parseDocument pass through as RuntimeException
     * and likewise leave the cache unchanged.
     */
    public static CultureEntry getEntry(int localeId)
    {
        // A present key always means a loaded entry, because only non-null entries are ever put
        // into the cache.
        if (!cache.containsKey(localeId))
        {
            CultureEntry entry = loadEntry(localeId);
            if (entry == null)
                throw new FileNotFoundException(localeId + StringDecoder.get(""));
            // Stored only after a non-null load, so the get below returns this same object now and
            // on every later call for the id.
            cache.put(localeId, entry);
        }
        return cache.get(localeId);
    }

    private static CultureEntry loadEntry(int localeId)
    {
        // Loads the bundled resource set named by the two decoded strings and searches it for the
        // resource named by the decimal id followed by a decoded suffix, e.g. for id 1033 the name
        // starts with 1033. The resource set is loaded again on each call, but only on cache
        // misses.
        ResourceEntry entry = ResourceLookup.find(ResourcesLoader.loadResource(StringDecoder.get(""), StringDecoder.get("")), (localeId) + StringDecoder.get(""));
        // A missing resource returns null before any parsing; otherwise the data is parsed and
        // read, and readEntry may still return null.
        return entry == null ? null : readEntry(parseDocument(entry));
    }

    private static Element parseDocument(ResourceEntry entry)
    {
        try
        {
            // A new factory and builder are made on each call; the resource data is read through
            // an input stream and only the root element is kept.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(entry.getData().toInputStream()).getDocumentElement();
        }
        catch (Exception e)
        {
            // Checked parser and I/O exceptions are wrapped so loadEntry and getEntry need no
            // throws clause, with the original exception kept as the cause.
            throw new RuntimeException(e);
        }
    }

    private static CultureEntry readEntry(Element element)
    {
        // Only a root whose tag equals the decoded name is read; any other root returns null,
        // which getEntry reports as a missing file.
        if (element.getTagName().equals(StringDecoder.get("")))
        {
            CultureEntry entry = new CultureEntry();
            entry.name = element.getAttribute(StringDecoder.get(""));
            // Under DOM rules a missing attribute reads as an empty string, so Integer.parseInt
            // then throws NumberFormatException and the load fails.
            entry.id = Integer.parseInt(element.getAttribute(StringDecoder.get("")));
            // Boolean.parseBoolean is true only for the text true in any letter case, so a missing
            // or misspelled attribute makes the entry a non-alias.
            entry.alias = Boolean.parseBoolean(element.getAttribute(StringDecoder.get("")));
            // Alias entries carry no layout or format data of their own.
            if (!entry.alias)
            {
                // getChildNodes covers direct children only, whitespace text nodes included; the
                // node type test below skips those.
                NodeList list = element.getChildNodes();
                for (int i = 0; i < list.getLength(); i++)
                {
                    Node node = list.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE)
                    {
                        // Each matching child overwrites the field, so if a tag appears twice the
                        // last one wins. Children with other tags are ignored, and a field whose
                        // tag is absent keeps whatever a new CultureEntry holds there.
                        if (((Element)node).getTagName().equals(StringDecoder.get("")))
                            entry.calendar = readLayout(((Element)node));
                        else if (((Element)node).getTagName().equals(StringDecoder.get("")))
                            entry.info = readInfo(((Element)node));
                    }
                }
            }
            // For an alias, only name, id and alias have been set at this point.
            return entry;
        }
        return null;
    }

    /**
     * Each value is found by tag name anywhere below the given element, not only among its direct
     * children.
     */
    private static NumberFormatData readInfo(Element element)
    {
        // The target is the info object of a throwaway CultureEntry, so fields not assigned below
        // keep whatever that object starts with.
        NumberFormatData item = new CultureEntry().info;
        // For integer fields a missing tag fails earlier, inside getText, and an empty one throws
        // NumberFormatException here; string fields accept empty text.
        item.currencyDecimalDigits = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.currencyDecimalSeparator = getText(element, StringDecoder.get(""));
        item.currencyGroupSeparator = getText(element, StringDecoder.get(""));
        item.currencyNegativePattern = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.currencyPositivePattern = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.currencySymbol = getText(element, StringDecoder.get(""));
        item.numberDecimalDigits = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.numberDecimalSeparator = getText(element, StringDecoder.get(""));
        item.numberGroupSeparator = getText(element, StringDecoder.get(""));
        item.numberNegativePattern = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.percentDecimalDigits = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.percentDecimalSeparator = getText(element, StringDecoder.get(""));
        item.percentGroupSeparator = getText(element, StringDecoder.get(""));
        item.percentNegativePattern = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.percentPositivePattern = Integer.parseInt(getText(element, StringDecoder.get("")));
        item.percentSymbol = getText(element, StringDecoder.get(""));
        item.nanSymbol = getText(element, StringDecoder.get(""));
        item.negativeInfinitySymbol = getText(element, StringDecoder.get(""));
        item.positiveInfinitySymbol = getText(element, StringDecoder.get(""));
        item.negativeSign = getText(element, StringDecoder.get(""));
        item.positiveSign = getText(element, StringDecoder.get(""));
        item.perMilleSymbol = getText(element, StringDecoder.get(""));
        // Array fields take a path naming a parent tag and a child tag separated by '/', read by
        // getTextArray or getIntArray.
        item.nativeDigits = getTextArray(element, StringDecoder.get(""));
        item.numberGroupSizes = getIntArray(element, StringDecoder.get(""));
        item.numberGroupSizes = getIntArray(element, StringDecoder.get(""));
        item.percentGroupSizes = getIntArray(element, StringDecoder.get(""));
        item.currencyGroupSizes = getIntArray(element, StringDecoder.get(""));
        return item;
    }

    /**
     * Reads the calendar layout the way readInfo reads number data: numbers through
     * Integer.parseInt, single strings through getText, lists through getTextArray and one
     * char-keyed map through getTextMap.
     */
    private static CalendarLayout readLayout(Element element)
    {
        // As in readInfo, the object filled is the calendar field of a new CultureEntry.
        CalendarLayout calendar = new CultureEntry().calendar;
        calendar.firstNumber = Integer.parseInt(getText(element, StringDecoder.get("")));
        calendar.secondNumber = Integer.parseInt(getText(element, StringDecoder.get("")));
        calendar.firstList = getTextArray(element, StringDecoder.get(""));
        calendar.secondList = getTextArray(element, StringDecoder.get(""));
        calendar.thirdList = getTextArray(element, StringDecoder.get(""));
        calendar.fourthList = getTextArray(element, StringDecoder.get(""));
        calendar.fifthList = getTextArray(element, StringDecoder.get(""));
        calendar.sixthList = getTextArray(element, StringDecoder.get(""));
        calendar.seventhList = getTextArray(element, StringDecoder.get(""));
        calendar.eighthList = getTextArray(element, StringDecoder.get(""));
        calendar.ninthList = getTextArray(element, StringDecoder.get(""));
        calendar.firstText = getText(element, StringDecoder.get(""));
        calendar.secondText = getText(element, StringDecoder.get(""));
        calendar.thirdText = getText(element, StringDecoder.get(""));
        calendar.fourthText = getText(element, StringDecoder.get(""));
        calendar.fifthText = getText(element, StringDecoder.get(""));
        calendar.sixthText = getText(element, StringDecoder.get(""));
        calendar.seventhText = getText(element, StringDecoder.get(""));
        calendar.eighthText = getText(element, StringDecoder.get(""));
        calendar.ninthText = getText(element, StringDecoder.get(""));
        calendar.tenthText = getText(element, StringDecoder.get(""));
        calendar.eleventhText = getText(element, StringDecoder.get(""));
        calendar.twelfthText = getText(element, StringDecoder.get(""));
        calendar.thirteenthText = getText(element, StringDecoder.get(""));
        calendar.fourteenthText = getText(element, StringDecoder.get(""));
        // Each call here searches the element on its own, so reading tenthList after the text
        // fields does not change any result.
        calendar.tenthList = getTextArray(element, StringDecoder.get(""));
        // listsByChar needs a three-part path; getTextMap describes its layout.
        calendar.listsByChar = getTextMap(element, StringDecoder.get(""));
        return calendar;
    }

    private static String getText(Element element, String path)
    {
        // getElementsByTagName searches all descendants in document order, so the first match
        // anywhere below the element is used, even one nested inside an unrelated child.
        NodeList list = element.getElementsByTagName(path);
        // If no element has the tag, item(0) is null and getNodeText throws NullPointerException.
        return getNodeText(list.item(0));
    }

    // The path names a parent tag and a child tag separated by '/'.
    private static String[] getTextArray(Element element, String path)
    {
        // nodes[0] is the parent tag and nodes[1] the child tag; nodes[1] is read without a length
        // check, so the path must split into at least two parts.
        String[] nodes = StringUtils.split(path, '/');
        List<String> values = new ArrayList<String>();

        // The parent is the first descendant with that tag, and only its direct children are
        // examined. With no such parent, item(0) is null and getChildNodes throws
        // NullPointerException.
        NodeList list = ((Element)element.getElementsByTagName(nodes[0]).item(0)).getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node node = list.item(i);
            // Only element children with the child tag count; text, comments and other tags are
            // skipped and document order is kept. Example: p holding v(a), x and v(b), read with
            // path p/v, gives [a, b].
            if (node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals(nodes[1]))
                values.add(getNodeText(node));
        }

        // When the parent has no matching children this is an empty array, not null.
        return values.toArray(new String[0]);
    }

    private static int[] getIntArray(Element element, String path)
    {
        String[] nodes = StringUtils.split(path, '/');
        List<Integer> values = new ArrayList<Integer>();

        // Parent search and child filter work as in getTextArray, with the same failure when the
        // parent is missing.
        NodeList list = ((Element)element.getElementsByTagName(nodes[0]).item(0)).getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node node = list.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals(nodes[1]))
                values.add(Integer.parseInt(getNodeText(node)));
        }

        // The boxed values are copied into a primitive array one by one; e.g. children with text 3
        // and 2 give {3, 2}.
        int[] array = new int[values.size()];
        int index = 0;
        for (int value : values) {
            array[index++] = value;
        }

        return array;
    }

    // The path names the parent, entry and value tags separated by '/'; each entry is keyed by the first character of an attribute.
    private static HashMap<Character, String[]> getTextMap(Element element, String path)
    {
        HashMap<Character, String[]> values = new HashMap<Character, String[]>();
        // nodes[2] is read below, so the path must split into three parts: parent, entry and value
        // tags.
        String[] nodes = StringUtils.split(path, '/');
        // The parent is the first descendant with the tag nodes[0]; a missing one throws
        // NullPointerException as in getTextArray.
        NodeList list = ((Element)element.getElementsByTagName(nodes[0]).item(0)).getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
            Node node = list.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals(nodes[1]) && ((Element)node).getAttribute(StringDecoder.get("")) != null)
            {
                List<String> items = new ArrayList<String>();
                // An empty attribute makes charAt(0) throw StringIndexOutOfBoundsException, and
                // the characters after the first are ignored, so attributes ab and ac share key a.
                Character key = ((Element)node).getAttribute(StringDecoder.get("")).charAt(0);
                // Each entry's children are walked separately, so values from one entry never mix
                // into another entry's array.
                NodeList children = node.getChildNodes();
                for (int j = 0; j < children.getLength(); j++)
                {
                    Node child = children.item(j);
                    // Values are the text of the entry's direct children that carry the third tag,
                    // in document order.
                    if (child.getNodeType() == Node.ELEMENT_NODE && ((Element)child).getTagName().equals(nodes[2]))
                        items.add(getNodeText(child));
                }
                // HashMap.put replaces an earlier array for the same key, so with two entries
                // keyed a only the later one's values remain; an entry with no matching children
                // still stores an empty array.
                values.put(key, items.toArray(new String[0]));
            }
        }
        return values;
    }

    private static String getNodeText(Node node)
    {
        // Reads only the first child node. An element with no children gives StringUtils.Empty;
        // text split by a comment gives only the part before it; a first child that is an element
        // gives null, since DOM element nodes have no node value.
        Node child = node.getFirstChild();
        return child == null ? StringUtils.Empty : child.getNodeValue();
    }

    /**
     * Returns the shared instance from singles, so changes a caller makes to it are seen by every
     * later caller for that id. An unlisted id gets a new GregorianCalendar() on each call, built
     * with the no-argument constructor rather than argument 1.
     */
    public static Calendar2 getSingle(int localeId)
    {
        if (singles.containsKey(localeId))
            return singles.get(localeId);
        else
            return new GregorianCalendar();
    }

    /**
     * Returns the stored array itself, so writing into its slots changes what later calls see.
     * Unlisted ids get a new one-element array holding a new GregorianCalendar(); e.g. getArray(9)
     * has two elements and getArray(23) has one new element.
     */
    public static Calendar2[] getArray(int localeId)
    {
        if (arrays.containsKey(localeId))
            return arrays.get(localeId);
        else
            return new Calendar2[]{new GregorianCalendar()};
    }
}
