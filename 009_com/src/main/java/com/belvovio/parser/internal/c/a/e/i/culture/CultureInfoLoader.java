/*
 * Builds culture data and BarcodeProduct lookups for integer ids from fixed tables and from an XML
 * archive that is read on demand. The static block fills four maps once, during class
 * initialization, and getCollator, getCollators, getCodePage and getAlternateId only read them
 * afterwards. getCulture is the only way into the XML data: while holding the cultureCache lock it
 * calls loadCulture, which pulls the entry named after the id out of the patterns.dat resource.
 * parseDocument turns that entry into a DOM root, and parseCultureInfo, parseNumberFormat and
 * parseDateTimeFormat build a CultureInfo from it using the tag-lookup helpers near the end. A
 * culture that parses successfully is kept for the life of the class, so later calls for the same
 * id return the same object.
 */
package com.belvovio.parser.internal.c.a.e.i.culture;

import com.belvovio.parser.internal.exceptions.FileNotFoundException2;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.BarcodeProduct;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.BaseProduct;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.CellsProduct;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.HebrewCollator;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.ImagesProduct;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.LicenseProduct;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.PaletteChunk;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.PixelSizeChunk;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.RawChunk;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.embedded.resources.ResourceArchive;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.embedded.resources.ResourceEntry;
import com.belvovio.parser.internal.core.platform.dotnet.system.globalization.embedded.resources.ResourceLoader;
import com.belvovio.parser.internal.conversion.InternalStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Culture loader.
 */
public final class CultureInfoLoader {

    /**
     * Results of getCulture, keyed by the id the caller asked for rather than by the LCID
     * attribute inside the parsed XML. Every read and write happens inside getCulture's
     * synchronized block on this map, and nothing ever removes an entry, so a cached CultureInfo
     * is shared by all callers for the rest of the run.
     */
    private static final HashMap<Integer, CultureInfo> cultureCache = new HashMap<Integer, CultureInfo>();
    /**
     * One BarcodeProduct instance per id. getCollator returns the stored object itself, so every
     * caller asking for the same id gets the same shared instance. Its key set is the same as that
     * of collatorChains.
     */
    private static final HashMap<Integer, BarcodeProduct> collators = new HashMap<Integer, BarcodeProduct>();
    /**
     * Ordered BarcodeProduct arrays per id, returned as-is by getCollators. For each id, the first
     * array element has the same type and constructor argument as that id's single entry in
     * collators, but it is a separate object.
     */
    private static final HashMap<Integer, BarcodeProduct[]> collatorChains = new HashMap<Integer, BarcodeProduct[]>();
    /**
     * Integer-to-integer table read by getCodePage. Its key set is larger than that of collators:
     * it also covers ids such as 1118 and 17417, for which getCollator and getCollators fall back
     * to their defaults.
     */
    private static final HashMap<Integer, Integer> codePages = new HashMap<Integer, Integer>();
    /**
     * Maps each id in a small set to a second id; read by getAlternateId. Only the static block
     * writes to it.
     */
    private static HashMap<Integer, Integer> alternateIds = new HashMap<Integer, Integer>();

    static {
        // Filled once during class initialization; no method in this class changes the maps
        // afterwards. Ids left out here, such as 23 or 40, are not errors: getCollator then builds
        // a fresh no-argument PixelSizeChunk for each call instead of returning a shared one.
        collators.put(1, new CellsProduct());
        collators.put(2, new PixelSizeChunk(1));
        collators.put(3, new PixelSizeChunk(1));
        collators.put(4, new PixelSizeChunk(1));
        collators.put(5, new PixelSizeChunk(1));
        collators.put(6, new PixelSizeChunk(1));
        collators.put(7, new PixelSizeChunk(1));
        collators.put(8, new PixelSizeChunk(1));
        collators.put(9, new PixelSizeChunk(1));
        collators.put(10, new PixelSizeChunk(1));
        collators.put(11, new PixelSizeChunk(1));
        collators.put(12, new PixelSizeChunk(1));
        collators.put(13, new PixelSizeChunk(1));
        collators.put(14, new PixelSizeChunk(1));
        collators.put(15, new PixelSizeChunk(1));
        collators.put(16, new PixelSizeChunk(1));
        collators.put(17, new PixelSizeChunk(1));
        collators.put(18, new PixelSizeChunk(1));
        collators.put(19, new PixelSizeChunk(1));
        collators.put(20, new PixelSizeChunk(1));
        collators.put(21, new PixelSizeChunk(1));
        collators.put(22, new PixelSizeChunk(1));
        collators.put(24, new PixelSizeChunk(1));
        collators.put(25, new PixelSizeChunk(1));
        collators.put(26, new PixelSizeChunk(1));
        collators.put(27, new PixelSizeChunk(1));
        collators.put(28, new PixelSizeChunk(1));
        collators.put(29, new PixelSizeChunk(1));
        // Ids 30 and 1054 are the only entries given a BaseProduct. Their collatorChains arrays
        // likewise start with a BaseProduct, followed by PixelSizeChunk(1).
        collators.put(30, new BaseProduct());
        collators.put(31, new PixelSizeChunk(1));
        collators.put(32, new PixelSizeChunk(1));
        collators.put(33, new PixelSizeChunk(1));
        collators.put(34, new PixelSizeChunk(1));
        collators.put(35, new PixelSizeChunk(1));
        collators.put(36, new PixelSizeChunk(1));
        collators.put(37, new PixelSizeChunk(1));
        collators.put(38, new PixelSizeChunk(1));
        collators.put(39, new PixelSizeChunk(1));
        // Ids 41 and 1065 are the only ids whose single entry is a PixelSizeChunk built with 12
        // instead of 1. Their chains begin the same way and are five elements long.
        collators.put(41, new PixelSizeChunk(12));
        collators.put(42, new PixelSizeChunk(1));
        collators.put(43, new PixelSizeChunk(1));
        collators.put(44, new PixelSizeChunk(1));
        collators.put(45, new PixelSizeChunk(1));
        collators.put(47, new PixelSizeChunk(1));
        collators.put(54, new PixelSizeChunk(1));
        collators.put(55, new PixelSizeChunk(1));
        collators.put(56, new PixelSizeChunk(1));
        collators.put(57, new PixelSizeChunk(1));
        collators.put(62, new PixelSizeChunk(1));
        collators.put(63, new PixelSizeChunk(1));
        collators.put(64, new PixelSizeChunk(1));
        collators.put(65, new PixelSizeChunk(1));
        collators.put(67, new PixelSizeChunk(1));
        collators.put(68, new PixelSizeChunk(1));
        collators.put(70, new PixelSizeChunk(1));
        collators.put(71, new PixelSizeChunk(1));
        collators.put(73, new PixelSizeChunk(1));
        collators.put(74, new PixelSizeChunk(1));
        collators.put(75, new PixelSizeChunk(1));
        collators.put(78, new PixelSizeChunk(1));
        collators.put(79, new PixelSizeChunk(1));
        collators.put(80, new PixelSizeChunk(1));
        collators.put(86, new PixelSizeChunk(1));
        collators.put(87, new PixelSizeChunk(1));
        collators.put(90, new PixelSizeChunk(1));
        // CellsProduct is the single entry for ids 1, 101, 1025 and 1125, and each of their chains
        // starts with a CellsProduct. Any change here should be matched in collatorChains to keep
        // the first-element correspondence.
        collators.put(101, new CellsProduct());
        collators.put(127, new PixelSizeChunk(1));
        collators.put(1025, new CellsProduct());
        collators.put(1026, new PixelSizeChunk(1));
        collators.put(1027, new PixelSizeChunk(1));
        collators.put(1028, new PixelSizeChunk(1));
        collators.put(1029, new PixelSizeChunk(1));
        collators.put(1030, new PixelSizeChunk(1));
        collators.put(1031, new PixelSizeChunk(1));
        collators.put(1032, new PixelSizeChunk(1));
        collators.put(1033, new PixelSizeChunk(1));
        collators.put(1035, new PixelSizeChunk(1));
        collators.put(1036, new PixelSizeChunk(1));
        collators.put(1037, new PixelSizeChunk(1));
        collators.put(1038, new PixelSizeChunk(1));
        collators.put(1039, new PixelSizeChunk(1));
        collators.put(1040, new PixelSizeChunk(1));
        collators.put(1041, new PixelSizeChunk(1));
        collators.put(1042, new PixelSizeChunk(1));
        collators.put(1043, new PixelSizeChunk(1));
        collators.put(1044, new PixelSizeChunk(1));
        collators.put(1045, new PixelSizeChunk(1));
        collators.put(1046, new PixelSizeChunk(1));
        collators.put(1048, new PixelSizeChunk(1));
        collators.put(1049, new PixelSizeChunk(1));
        collators.put(1050, new PixelSizeChunk(1));
        collators.put(1051, new PixelSizeChunk(1));
        collators.put(1052, new PixelSizeChunk(1));
        collators.put(1053, new PixelSizeChunk(1));
        collators.put(1054, new BaseProduct());
        collators.put(1055, new PixelSizeChunk(1));
        collators.put(1056, new PixelSizeChunk(1));
        collators.put(1057, new PixelSizeChunk(1));
        collators.put(1058, new PixelSizeChunk(1));
        collators.put(1059, new PixelSizeChunk(1));
        collators.put(1060, new PixelSizeChunk(1));
        collators.put(1061, new PixelSizeChunk(1));
        collators.put(1062, new PixelSizeChunk(1));
        collators.put(1063, new PixelSizeChunk(1));
        collators.put(1065, new PixelSizeChunk(12));
        collators.put(1066, new PixelSizeChunk(1));
        collators.put(1067, new PixelSizeChunk(1));
        collators.put(1068, new PixelSizeChunk(1));
        collators.put(1069, new PixelSizeChunk(1));
        collators.put(1071, new PixelSizeChunk(1));
        collators.put(1078, new PixelSizeChunk(1));
        collators.put(1079, new PixelSizeChunk(1));
        collators.put(1080, new PixelSizeChunk(1));
        collators.put(1081, new PixelSizeChunk(1));
        collators.put(1086, new PixelSizeChunk(1));
        collators.put(1087, new PixelSizeChunk(1));
        collators.put(1088, new PixelSizeChunk(1));
        collators.put(1089, new PixelSizeChunk(1));
        collators.put(1091, new PixelSizeChunk(1));
        collators.put(1092, new PixelSizeChunk(1));
        collators.put(1094, new PixelSizeChunk(1));
        collators.put(1095, new PixelSizeChunk(1));
        collators.put(1097, new PixelSizeChunk(1));
        collators.put(1098, new PixelSizeChunk(1));
        collators.put(1099, new PixelSizeChunk(1));
        collators.put(1102, new PixelSizeChunk(1));
        collators.put(1103, new PixelSizeChunk(1));
        collators.put(1104, new PixelSizeChunk(1));
        collators.put(1110, new PixelSizeChunk(1));
        collators.put(1111, new PixelSizeChunk(1));
        collators.put(1114, new PixelSizeChunk(1));
        collators.put(1125, new CellsProduct());
        collators.put(2049, new PixelSizeChunk(1));
        collators.put(2052, new PixelSizeChunk(1));
        collators.put(2055, new PixelSizeChunk(1));
        collators.put(2057, new PixelSizeChunk(1));
        collators.put(2058, new PixelSizeChunk(1));
        collators.put(2060, new PixelSizeChunk(1));
        collators.put(2064, new PixelSizeChunk(1));
        collators.put(2067, new PixelSizeChunk(1));
        collators.put(2068, new PixelSizeChunk(1));
        collators.put(2070, new PixelSizeChunk(1));
        collators.put(2074, new PixelSizeChunk(1));
        collators.put(2077, new PixelSizeChunk(1));
        collators.put(2092, new PixelSizeChunk(1));
        collators.put(2110, new PixelSizeChunk(1));
        collators.put(2115, new PixelSizeChunk(1));
        collators.put(3073, new PixelSizeChunk(1));
        collators.put(3076, new PixelSizeChunk(1));
        collators.put(3079, new PixelSizeChunk(1));
        collators.put(3081, new PixelSizeChunk(1));
        collators.put(3082, new PixelSizeChunk(1));
        collators.put(3084, new PixelSizeChunk(1));
        collators.put(3098, new PixelSizeChunk(1));
        collators.put(4097, new PixelSizeChunk(1));
        collators.put(4100, new PixelSizeChunk(1));
        collators.put(4103, new PixelSizeChunk(1));
        collators.put(4105, new PixelSizeChunk(1));
        collators.put(4106, new PixelSizeChunk(1));
        collators.put(4108, new PixelSizeChunk(1));
        collators.put(5121, new PixelSizeChunk(1));
        collators.put(5124, new PixelSizeChunk(1));
        collators.put(5127, new PixelSizeChunk(1));
        collators.put(5129, new PixelSizeChunk(1));
        collators.put(5130, new PixelSizeChunk(1));
        collators.put(5132, new PixelSizeChunk(1));
        collators.put(6145, new PixelSizeChunk(1));
        collators.put(6153, new PixelSizeChunk(1));
        collators.put(6154, new PixelSizeChunk(1));
        collators.put(6156, new PixelSizeChunk(1));
        collators.put(7169, new PixelSizeChunk(1));
        collators.put(7177, new PixelSizeChunk(1));
        collators.put(7178, new PixelSizeChunk(1));
        collators.put(8193, new PixelSizeChunk(1));
        collators.put(8201, new PixelSizeChunk(1));
        collators.put(8202, new PixelSizeChunk(1));
        collators.put(9217, new PixelSizeChunk(1));
        collators.put(9225, new PixelSizeChunk(1));
        collators.put(9226, new PixelSizeChunk(1));
        collators.put(10241, new PixelSizeChunk(1));
        collators.put(10249, new PixelSizeChunk(1));
        collators.put(10250, new PixelSizeChunk(1));
        collators.put(11265, new PixelSizeChunk(1));
        collators.put(11273, new PixelSizeChunk(1));
        collators.put(11274, new PixelSizeChunk(1));
        collators.put(12289, new PixelSizeChunk(1));
        collators.put(12297, new PixelSizeChunk(1));
        collators.put(12298, new PixelSizeChunk(1));
        collators.put(13313, new PixelSizeChunk(1));
        collators.put(13321, new PixelSizeChunk(1));
        collators.put(13322, new PixelSizeChunk(1));
        collators.put(14337, new PixelSizeChunk(1));
        collators.put(14346, new PixelSizeChunk(1));
        collators.put(15361, new PixelSizeChunk(1));
        collators.put(15370, new PixelSizeChunk(1));
        collators.put(16385, new PixelSizeChunk(1));
        collators.put(16394, new PixelSizeChunk(1));
        collators.put(17418, new PixelSizeChunk(1));
        collators.put(18442, new PixelSizeChunk(1));
        collators.put(19466, new PixelSizeChunk(1));
        collators.put(20490, new PixelSizeChunk(1));
        collators.put(31748, new PixelSizeChunk(1));
        collators.put(31770, new PixelSizeChunk(1));
        // These ids are out of numeric order but are plain HashMap keys, so the order of insertion
        // has no effect on lookups. The same ids appear in the same order at the end of
        // collatorChains.
        collators.put(6203, new PixelSizeChunk(1));
        collators.put(7194, new PixelSizeChunk(1));
        collators.put(1077, new PixelSizeChunk(1));
        collators.put(1076, new PixelSizeChunk(1));
        collators.put(1122, new PixelSizeChunk(1));
        collators.put(1074, new PixelSizeChunk(1));
        collators.put(2107, new PixelSizeChunk(1));
        collators.put(7227, new PixelSizeChunk(1));
        collators.put(4122, new PixelSizeChunk(1));
        collators.put(9275, new PixelSizeChunk(1));
        collators.put(3179, new PixelSizeChunk(1));
        collators.put(3131, new PixelSizeChunk(1));
        collators.put(8251, new PixelSizeChunk(1));
        collators.put(1106, new PixelSizeChunk(1));
        collators.put(5146, new PixelSizeChunk(1));
        collators.put(8218, new PixelSizeChunk(1));
        collators.put(1124, new PixelSizeChunk(1));
        collators.put(4155, new PixelSizeChunk(1));
        collators.put(1146, new PixelSizeChunk(1));
        collators.put(2141, new PixelSizeChunk(1));
        collators.put(1153, new PixelSizeChunk(1));
        collators.put(2155, new PixelSizeChunk(1));
        collators.put(2108, new PixelSizeChunk(1));
        collators.put(6170, new PixelSizeChunk(1));
        collators.put(1148, new PixelSizeChunk(1));
        collators.put(5179, new PixelSizeChunk(1));
        collators.put(1134, new PixelSizeChunk(1));
        collators.put(1132, new PixelSizeChunk(1));
        collators.put(1131, new PixelSizeChunk(1));
        collators.put(1083, new PixelSizeChunk(1));
        collators.put(1082, new PixelSizeChunk(1));
        collators.put(1047, new PixelSizeChunk(1));

        // Chains hold from one to seven elements. Id 1 has six: a CellsProduct followed by
        // PixelSizeChunk with 2, 9, 10, 1 and 12. getCollators returns this very array, so a
        // caller that writes into it changes what every later caller for id 1 receives.
        collatorChains.put(1, new BarcodeProduct[]{new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(1), new PixelSizeChunk(12)});
        collatorChains.put(2, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(6, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(7, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(8, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // A two-element chain: for id 9, getCollators returns an array whose elements are
        // PixelSizeChunk(1) and PixelSizeChunk(2), in that order.
        collatorChains.put(9, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(10, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(11, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(12, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // HebrewCollator appears only in the chains for ids 13 and 1037, each time after
        // PixelSizeChunk(1).
        collatorChains.put(13, new BarcodeProduct[]{new PixelSizeChunk(1), new HebrewCollator()});
        collatorChains.put(14, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(15, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(16, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(17, new BarcodeProduct[]{new PixelSizeChunk(1), new PaletteChunk(), new PixelSizeChunk(2)});
        collatorChains.put(18, new BarcodeProduct[]{new PixelSizeChunk(1), new ImagesProduct(), new PixelSizeChunk(2)});
        collatorChains.put(19, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(20, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(21, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(22, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(24, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(25, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(26, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(27, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(28, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(29, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(30, new BarcodeProduct[]{new BaseProduct(), new PixelSizeChunk(1)});
        collatorChains.put(31, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(32, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(33, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(34, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(35, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(36, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(37, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(38, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(39, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(41, new BarcodeProduct[]{new PixelSizeChunk(12), new PixelSizeChunk(2), new PixelSizeChunk(1), new CellsProduct(), new PixelSizeChunk(11)});
        collatorChains.put(42, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(43, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(44, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(45, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(47, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(54, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(55, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(56, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(57, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(62, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(63, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(64, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(65, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(67, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(68, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(70, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(71, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(73, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(74, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(75, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(78, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(79, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(80, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(86, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(87, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(90, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(101, new BarcodeProduct[]{new CellsProduct(), new PixelSizeChunk(1)});
        collatorChains.put(127, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // Id 1025 has a seven-element chain, the longest length used here. It starts with
        // CellsProduct and then LicenseProduct, whereas several other seven-element chains, such
        // as the one for 2049, start with PixelSizeChunk(1).
        collatorChains.put(1025, new BarcodeProduct[]{new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(1), new PixelSizeChunk(12)});
        collatorChains.put(1026, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1027, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // RawChunk appears only here, as the third element of the chain for id 1028.
        collatorChains.put(1028, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2), new RawChunk()});
        collatorChains.put(1029, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1030, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1031, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1032, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1033, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(1035, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1036, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1037, new BarcodeProduct[]{new PixelSizeChunk(1), new HebrewCollator()});
        collatorChains.put(1038, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1039, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1040, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1041, new BarcodeProduct[]{new PixelSizeChunk(1), new PaletteChunk(), new PixelSizeChunk(2)});
        collatorChains.put(1042, new BarcodeProduct[]{new PixelSizeChunk(1), new ImagesProduct(), new PixelSizeChunk(2)});
        collatorChains.put(1043, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1044, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1045, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1046, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1048, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1049, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1050, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1051, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1052, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1053, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1054, new BarcodeProduct[]{new BaseProduct(), new PixelSizeChunk(1)});
        collatorChains.put(1055, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // For id 1056 the chain ends in a CellsProduct even though the single collator for 1056 is
        // PixelSizeChunk(1). Only the first element has to match the collators entry.
        collatorChains.put(1056, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2), new CellsProduct()});
        collatorChains.put(1057, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1058, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1059, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1060, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1061, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1062, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1063, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1065, new BarcodeProduct[]{new PixelSizeChunk(12), new PixelSizeChunk(2), new PixelSizeChunk(1), new CellsProduct(), new PixelSizeChunk(11)});
        collatorChains.put(1066, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1067, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1068, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1069, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1071, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1078, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1079, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1080, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1081, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1086, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1087, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1088, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1089, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1091, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1092, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1094, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1095, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1097, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1098, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1099, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1102, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1103, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1104, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1110, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1111, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1114, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1125, new BarcodeProduct[]{new CellsProduct(), new PixelSizeChunk(1)});
        collatorChains.put(2049, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(11), new PixelSizeChunk(12)});
        collatorChains.put(2052, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2055, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2057, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(2058, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2060, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2064, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2067, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2068, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2070, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2074, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2077, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2092, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2110, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2115, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3073, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(3076, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3079, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3081, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(3082, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3084, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3098, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4097, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(4100, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4103, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4105, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(4106, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4108, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5121, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(11)});
        collatorChains.put(5124, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5127, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5129, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(5130, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5132, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(6145, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(11)});
        collatorChains.put(6153, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(6154, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(6156, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(7169, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(11)});
        collatorChains.put(7177, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(7178, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(8193, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(8201, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(8202, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(9217, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(9225, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(9226, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(10241, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(11), new PixelSizeChunk(12)});
        collatorChains.put(10249, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(10250, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(11265, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(11), new PixelSizeChunk(12)});
        collatorChains.put(11273, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(11274, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(12289, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(11), new PixelSizeChunk(12)});
        collatorChains.put(12297, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(12298, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(13313, new BarcodeProduct[]{new PixelSizeChunk(1), new CellsProduct(), new LicenseProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(13321, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(13322, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(14337, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(14346, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(15361, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(15370, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(16385, new BarcodeProduct[]{new PixelSizeChunk(1), new LicenseProduct(), new CellsProduct(), new PixelSizeChunk(2), new PixelSizeChunk(9), new PixelSizeChunk(10), new PixelSizeChunk(12)});
        collatorChains.put(16394, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(17418, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(18442, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(19466, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(20490, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(31748, new BarcodeProduct[]{new PixelSizeChunk(1), new PixelSizeChunk(2)});
        collatorChains.put(31770, new BarcodeProduct[]{new PixelSizeChunk(1)});
        // Trailing block with the same out-of-order ids as at the end of collators. Each of them
        // maps to a one-element chain.
        collatorChains.put(6203, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(7194, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1077, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1076, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1122, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1074, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2107, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(7227, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4122, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(9275, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3179, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(3131, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(8251, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1106, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5146, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(8218, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1124, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(4155, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1146, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2141, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1153, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2155, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(2108, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(6170, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1148, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(5179, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1134, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1132, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1131, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1083, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1082, new BarcodeProduct[]{new PixelSizeChunk(1)});
        collatorChains.put(1047, new BarcodeProduct[]{new PixelSizeChunk(1)});

        // Values are returned unchanged by getCodePage. Across the ids from 1 to 127, every value
        // is 127 except for id 4, which maps to 4.
        codePages.put(1, 127);
        codePages.put(2, 127);
        codePages.put(3, 127);
        // The only key at or below 127 whose value is not 127.
        codePages.put(4, 4);
        codePages.put(5, 127);
        codePages.put(6, 127);
        codePages.put(7, 127);
        codePages.put(8, 127);
        codePages.put(9, 127);
        codePages.put(10, 127);
        codePages.put(11, 127);
        codePages.put(12, 127);
        codePages.put(13, 127);
        codePages.put(14, 127);
        codePages.put(15, 127);
        codePages.put(16, 127);
        codePages.put(17, 127);
        codePages.put(18, 127);
        codePages.put(19, 127);
        codePages.put(20, 127);
        codePages.put(21, 127);
        codePages.put(22, 127);
        codePages.put(24, 127);
        codePages.put(25, 127);
        codePages.put(26, 127);
        codePages.put(27, 127);
        codePages.put(28, 127);
        codePages.put(29, 127);
        codePages.put(30, 127);
        codePages.put(31, 127);
        codePages.put(32, 127);
        codePages.put(33, 127);
        codePages.put(34, 127);
        codePages.put(35, 127);
        codePages.put(36, 127);
        codePages.put(37, 127);
        codePages.put(38, 127);
        codePages.put(39, 127);
        codePages.put(41, 127);
        codePages.put(42, 127);
        codePages.put(43, 127);
        codePages.put(44, 127);
        codePages.put(45, 127);
        codePages.put(47, 127);
        codePages.put(54, 127);
        codePages.put(55, 127);
        codePages.put(56, 127);
        codePages.put(57, 127);
        codePages.put(62, 127);
        codePages.put(63, 127);
        codePages.put(64, 127);
        codePages.put(65, 127);
        codePages.put(67, 127);
        codePages.put(68, 127);
        codePages.put(70, 127);
        codePages.put(71, 127);
        codePages.put(73, 127);
        codePages.put(74, 127);
        codePages.put(75, 127);
        codePages.put(78, 127);
        codePages.put(79, 127);
        codePages.put(80, 127);
        codePages.put(86, 127);
        codePages.put(87, 127);
        codePages.put(90, 127);
        codePages.put(101, 127);
        codePages.put(127, 127);
        // The ids from 1025 to 1125 map back to the small ids used as keys in alternateIds. For
        // example, getCodePage(1025) returns 1 and getAlternateId(1) returns 1025, so the two
        // tables round-trip for this id.
        codePages.put(1025, 1);
        codePages.put(1026, 2);
        codePages.put(1027, 3);
        // Several keys share the value 31748: 1028, 3076, 5124 and 31748 itself.
        // getAlternateId(31748) gives 3076, and getCodePage(3076) gives 31748 again.
        codePages.put(1028, 31748);
        codePages.put(1029, 5);
        codePages.put(1030, 6);
        codePages.put(1031, 7);
        codePages.put(1032, 8);
        codePages.put(1033, 9);
        codePages.put(1035, 11);
        codePages.put(1036, 12);
        codePages.put(1037, 13);
        codePages.put(1038, 14);
        codePages.put(1039, 15);
        codePages.put(1040, 16);
        codePages.put(1041, 17);
        codePages.put(1042, 18);
        codePages.put(1043, 19);
        codePages.put(1044, 20);
        codePages.put(1045, 21);
        codePages.put(1046, 22);
        codePages.put(1048, 24);
        codePages.put(1049, 25);
        codePages.put(1050, 26);
        codePages.put(1051, 27);
        codePages.put(1052, 28);
        codePages.put(1053, 29);
        codePages.put(1054, 30);
        codePages.put(1055, 31);
        codePages.put(1056, 32);
        codePages.put(1057, 33);
        codePages.put(1058, 34);
        codePages.put(1059, 35);
        codePages.put(1060, 36);
        codePages.put(1061, 37);
        codePages.put(1062, 38);
        codePages.put(1063, 39);
        codePages.put(1065, 41);
        codePages.put(1066, 42);
        codePages.put(1067, 43);
        codePages.put(1068, 44);
        codePages.put(1069, 45);
        codePages.put(1071, 47);
        codePages.put(1078, 54);
        codePages.put(1079, 55);
        codePages.put(1080, 56);
        codePages.put(1081, 57);
        codePages.put(1086, 62);
        codePages.put(1087, 63);
        codePages.put(1088, 64);
        codePages.put(1089, 65);
        codePages.put(1091, 67);
        codePages.put(1092, 68);
        codePages.put(1094, 70);
        codePages.put(1095, 71);
        codePages.put(1097, 73);
        codePages.put(1098, 74);
        codePages.put(1099, 75);
        codePages.put(1102, 78);
        codePages.put(1103, 79);
        codePages.put(1104, 80);
        codePages.put(1110, 86);
        codePages.put(1111, 87);
        codePages.put(1114, 90);
        codePages.put(1125, 101);
        codePages.put(2049, 1);
        codePages.put(2052, 4);
        codePages.put(2055, 7);
        codePages.put(2057, 9);
        codePages.put(2058, 10);
        codePages.put(2060, 12);
        codePages.put(2064, 16);
        codePages.put(2067, 19);
        codePages.put(2068, 20);
        codePages.put(2070, 22);
        // 2074 and 3098 map to 31770. getAlternateId(31770) returns 2074, while getCodePage(31770)
        // returns 127.
        codePages.put(2074, 31770);
        codePages.put(2077, 29);
        codePages.put(2092, 44);
        codePages.put(2110, 62);
        codePages.put(2115, 67);
        codePages.put(3073, 1);
        codePages.put(3076, 31748);
        codePages.put(3079, 7);
        codePages.put(3081, 9);
        codePages.put(3082, 10);
        codePages.put(3084, 12);
        codePages.put(3098, 31770);
        codePages.put(4097, 1);
        codePages.put(4100, 4);
        codePages.put(4103, 7);
        codePages.put(4105, 9);
        codePages.put(4106, 10);
        codePages.put(4108, 12);
        codePages.put(5121, 1);
        codePages.put(5124, 31748);
        codePages.put(5127, 7);
        codePages.put(5129, 9);
        codePages.put(5130, 10);
        codePages.put(5132, 12);
        codePages.put(6145, 1);
        codePages.put(6153, 9);
        codePages.put(6154, 10);
        codePages.put(6156, 12);
        codePages.put(7169, 1);
        codePages.put(7177, 9);
        codePages.put(7178, 10);
        codePages.put(8193, 1);
        codePages.put(8201, 9);
        codePages.put(8202, 10);
        codePages.put(9217, 1);
        codePages.put(9225, 9);
        codePages.put(9226, 10);
        codePages.put(10241, 1);
        codePages.put(10249, 9);
        codePages.put(10250, 10);
        codePages.put(11265, 1);
        codePages.put(11273, 9);
        codePages.put(11274, 10);
        codePages.put(12289, 1);
        codePages.put(12297, 9);
        codePages.put(12298, 10);
        codePages.put(13313, 1);
        codePages.put(13321, 9);
        codePages.put(13322, 10);
        codePages.put(14337, 1);
        codePages.put(14346, 10);
        codePages.put(15361, 1);
        codePages.put(15370, 10);
        codePages.put(16385, 1);
        codePages.put(16394, 10);
        codePages.put(17418, 10);
        codePages.put(18442, 10);
        codePages.put(19466, 10);
        codePages.put(20490, 10);
        // Self-mapping entry, so getCodePage(31748) returns 31748.
        codePages.put(31748, 31748);
        codePages.put(31770, 127);
        // From here on, most keys have no entry in collators or collatorChains, for example 1118,
        // 2143 and 17417. getCodePage still works for them, while getCollator falls back to a new
        // default PixelSizeChunk.
        codePages.put(1118, 127);
        codePages.put(2143, 127);
        codePages.put(2141, 127);
        codePages.put(6203, 127);
        codePages.put(2128, 127);
        codePages.put(1169, 127);
        codePages.put(17417, 9);
        codePages.put(1164, 127);
        codePages.put(2117, 127);
        codePages.put(1160, 127);
        codePages.put(1159, 127);
        codePages.put(1158, 127);
        codePages.put(1157, 127);
        codePages.put(1156, 127);
        codePages.put(1155, 127);
        codePages.put(1154, 127);
        codePages.put(1153, 127);
        codePages.put(2108, 127);
        codePages.put(2107, 127);
        codePages.put(1150, 127);
        codePages.put(9275, 127);
        codePages.put(1148, 127);
        codePages.put(1146, 127);
        codePages.put(1144, 127);
        codePages.put(2094, 127);
        codePages.put(1136, 127);
        codePages.put(1135, 127);
        codePages.put(1134, 127);
        codePages.put(1133, 127);
        codePages.put(1132, 127);
        codePages.put(1131, 127);
        codePages.put(1130, 127);
        codePages.put(1128, 127);
        codePages.put(1124, 127);
        codePages.put(1123, 127);
        codePages.put(1122, 127);
        codePages.put(1121, 127);
        codePages.put(1083, 127);
        codePages.put(1117, 127);
        codePages.put(9242, 127);
        codePages.put(1115, 127);
        codePages.put(10266, 127);
        codePages.put(1108, 127);
        codePages.put(1107, 127);
        codePages.put(1106, 127);
        codePages.put(1105, 127);
        codePages.put(8251, 127);
        codePages.put(1101, 127);
        codePages.put(1100, 127);
        codePages.put(16393, 9);
        codePages.put(1096, 127);
        codePages.put(1093, 127);
        codePages.put(1090, 127);
        codePages.put(5146, 127);
        codePages.put(1082, 127);
        codePages.put(12314, 127);
        codePages.put(3131, 127);
        codePages.put(1077, 127);
        codePages.put(1076, 127);
        codePages.put(1074, 127);
        codePages.put(1070, 127);
        codePages.put(8218, 127);
        codePages.put(1064, 127);
        codePages.put(6170, 127);
        codePages.put(4155, 127);
        codePages.put(1047, 127);
        codePages.put(5179, 127);
        codePages.put(2155, 127);
        codePages.put(3179, 127);
        // 4122 maps to 26 rather than 127; 4122 also has a PixelSizeChunk(1) entry in collators.
        codePages.put(4122, 26);
        codePages.put(11290, 127);
        codePages.put(7227, 127);
        codePages.put(18441, 9);
        codePages.put(1152, 127);
        codePages.put(7194, 127);
        codePages.put(21514, 10);

        // For every key n in this map, getCodePage(getAlternateId(n)) returns n again. For
        // example, 9 gives 1033, and getCodePage(1033) gives 9. Keep that round trip in mind when
        // adding a key. Most keys map to n plus 1024; 4, 10, 31748 and 31770 are the exceptions.
        alternateIds.put(1, 1025);
        alternateIds.put(2, 1026);
        alternateIds.put(3, 1027);
        // Breaks the plus-1024 pattern: 4 maps to 2052, and getCodePage(2052) returns 4.
        alternateIds.put(4, 2052);
        alternateIds.put(5, 1029);
        alternateIds.put(6, 1030);
        alternateIds.put(7, 1031);
        alternateIds.put(8, 1032);
        alternateIds.put(9, 1033);
        // Breaks the plus-1024 pattern: 10 maps to 3082, and getCodePage(3082) returns 10.
        alternateIds.put(10, 3082);
        alternateIds.put(11, 1035);
        alternateIds.put(12, 1036);
        alternateIds.put(13, 1037);
        alternateIds.put(14, 1038);
        alternateIds.put(15, 1039);
        alternateIds.put(16, 1040);
        alternateIds.put(17, 1041);
        alternateIds.put(18, 1042);
        alternateIds.put(19, 1043);
        alternateIds.put(20, 1044);
        alternateIds.put(21, 1045);
        alternateIds.put(22, 1046);
        alternateIds.put(24, 1048);
        alternateIds.put(25, 1049);
        alternateIds.put(26, 1050);
        alternateIds.put(27, 1051);
        alternateIds.put(28, 1052);
        alternateIds.put(29, 1053);
        alternateIds.put(30, 1054);
        alternateIds.put(31, 1055);
        alternateIds.put(32, 1056);
        alternateIds.put(33, 1057);
        alternateIds.put(34, 1058);
        alternateIds.put(35, 1059);
        alternateIds.put(36, 1060);
        alternateIds.put(37, 1061);
        alternateIds.put(38, 1062);
        alternateIds.put(39, 1063);
        alternateIds.put(41, 1065);
        alternateIds.put(42, 1066);
        alternateIds.put(43, 1067);
        alternateIds.put(44, 1068);
        alternateIds.put(45, 1069);
        alternateIds.put(47, 1071);
        alternateIds.put(54, 1078);
        alternateIds.put(55, 1079);
        alternateIds.put(56, 1080);
        alternateIds.put(57, 1081);
        alternateIds.put(62, 1086);
        alternateIds.put(63, 1087);
        alternateIds.put(64, 1088);
        alternateIds.put(65, 1089);
        alternateIds.put(67, 1091);
        alternateIds.put(68, 1092);
        alternateIds.put(70, 1094);
        alternateIds.put(71, 1095);
        alternateIds.put(73, 1097);
        alternateIds.put(74, 1098);
        alternateIds.put(75, 1099);
        alternateIds.put(78, 1102);
        alternateIds.put(79, 1103);
        alternateIds.put(80, 1104);
        alternateIds.put(86, 1110);
        alternateIds.put(87, 1111);
        alternateIds.put(90, 1114);
        alternateIds.put(101, 1125);
        // The two large keys map to 3076 and 2074, which getCodePage maps back to 31748 and 31770.
        alternateIds.put(31748, 3076);
        alternateIds.put(31770, 2074);
    }

    /**
     * The id must be a key of codePages. For an unknown id, get returns null, and unboxing it into
     * the int result throws NullPointerException.
     */
    public static int getCodePage(int id) {
        return codePages.get(id);
    }

    /**
     * The id must be one of the alternateIds keys: 1 to 101 with gaps, plus 31748 and 31770. For
     * example, getAlternateId(1025) finds no key, and unboxing the null result throws
     * NullPointerException.
     */
    public static int getAlternateId(int id) {
        return alternateIds.get(id);
    }

    /**
     * Load culture information by its identifier.
     */
    public static CultureInfo getCulture(int id) {
        // The lock covers both the lookup and the whole load. Two threads asking for the same id
        // therefore parse it only once, but a slow parse for one id also holds up callers asking
        // for any other id.
        synchronized (cultureCache) {
            // The check is done by key, and null is never stored, because a failed load throws
            // before the put.
            if (!cultureCache.containsKey(id)) {
                // Any RuntimeException from reading or parsing the resource propagates from here,
                // nothing is cached, and a later call for the same id tries again.
                CultureInfo culture = loadCulture(id);
                if (culture == null) {
                    // loadCulture returns null in two cases: when the archive has no entry named
                    // after the id, and when the entry's root element is not CultureInfo. The
                    // message is the entry name, so id 1033 gives "1033.xml".
                    throw new FileNotFoundException2(id + ".xml");
                }

                // Only a fully parsed culture reaches the cache, so each id keeps exactly one
                // CultureInfo once loaded.
                cultureCache.put(id, culture);
            }
            // Returns the cached instance, not a copy, so callers share and can see one another's
            // changes to it.
            return cultureCache.get(id);
        }
    }

    /**
     * Returns null when no entry exists for the id or when parseCultureInfo rejects the root
     * element. It never caches; caching is left to getCulture.
     */
    private static CultureInfo loadCulture(int id) {
        ResourceEntry resource;

        // The patterns.dat resource is opened again on each call, and the entry is looked up by
        // the decimal id followed by ".xml", so id 2052 asks for "2052.xml".
        resource = ResourceArchive.getEntry(ResourceLoader.open("System.Globalization", "patterns.dat"), id + ".xml");

        // A missing entry short-circuits to null before any XML parsing is attempted.
        return resource == null ? null : parseCultureInfo(parseDocument(resource));
    }

    /**
     * Parses the entry's stream into a DOM and returns the root element; the callers work only
     * from that element downward.
     */
    private static Element parseDocument(ResourceEntry resource) {
        try {
            // A fresh factory and builder are created for each document, so no parser state is
            // shared between calls or threads.
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // External entities are never resolved while reading the culture data.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // The whole stream is parsed before the root is returned. Malformed XML or an I/O
            // problem surfaces as an exception here.
            return dBuilder.parse(resource.getStream().toInputStream()).getDocumentElement();
        } catch (Exception e) {
            // Every checked or unchecked failure, including a factory that rejects one of the
            // features above, is wrapped in an unchecked RuntimeException. That lets getCulture's
            // callers see it without a throws clause.
            throw new RuntimeException(e);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Parse CultureInfo">
    private static CultureInfo parseCultureInfo(Element element) {
        // The root tag must be exactly CultureInfo. Any other root yields null, which getCulture
        // reports as a missing file rather than as a parse error.
        if (element.getTagName().equals("CultureInfo")) {
            CultureInfo culture = new CultureInfo();
            culture.name = element.getAttribute("Name");
            // LCID must be a decimal integer, or parseInt throws NumberFormatException. The parsed
            // value can differ from the id the culture is cached under.
            culture.lcid = Integer.parseInt(element.getAttribute("LCID"));
            // Boolean.parseBoolean gives true only for "true" in any letter case; every other
            // value, an absent attribute included, makes the culture non-neutral.
            culture.isNeutralCulture = Boolean.parseBoolean(element.getAttribute("IsNeutralCulture"));

            // For a neutral culture only name, lcid and the flag are set, and dateTimeFormat and
            // numberFormat keep whatever the CultureInfo constructor put there.
            if (!culture.isNeutralCulture) {
                // Only direct children of the root are scanned. If a tag appears more than once,
                // the later one overwrites the field set by the earlier one.
                NodeList children = element.getChildNodes();
                for (int index = 0; index < children.getLength(); ++index) {
                    Node childNode = children.item(index);
                    if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                        // The cast is safe because the node type was checked just above. Text,
                        // comment and other non-element children are skipped.
                        if (((Element) childNode).getTagName().equals("DateTimeFormat")) {
                            culture.dateTimeFormat = parseDateTimeFormat((Element) childNode);
                        } else if (((Element) childNode).getTagName().equals("NumberFormat")) {
                            culture.numberFormat = parseNumberFormat((Element) childNode);
                        }
                    }
                }
            }

            // Children with tags other than DateTimeFormat or NumberFormat are ignored, and no
            // error is raised if either is missing.
            return culture;
        }

        return null;
    }

    /**
     * Fills a NumberFormatInfo from the children of a NumberFormat element. Every tag read here
     * must be present, because getElementText does not handle an absent tag.
     */
    private static NumberFormatInfo parseNumberFormat(Element element) {
        // Starts from the numberFormat of a new CultureInfo, so any field this method does not
        // assign keeps that object's default value.
        NumberFormatInfo value = new CultureInfo().numberFormat;

        // The digit-count and pattern fields go through Integer.parseInt, so a non-numeric text
        // throws NumberFormatException, which propagates out of getCulture uncaught.
        value.currencyDecimalDigits = Integer.parseInt(getElementText(element, "CurrencyDecimalDigits"));
        // Separator and symbol strings are stored exactly as written in the XML, including any
        // spaces, because getNodeText does no trimming.
        value.currencyDecimalSeparator = getElementText(element, "CurrencyDecimalSeparator");
        value.currencyGroupSeparator = getElementText(element, "CurrencyGroupSeparator");
        value.currencyNegativePattern = Integer.parseInt(getElementText(element, "CurrencyNegativePattern"));
        value.currencyPositivePattern = Integer.parseInt(getElementText(element, "CurrencyPositivePattern"));
        value.currencySymbol = getElementText(element, "CurrencySymbol");

        value.numberDecimalDigits = Integer.parseInt(getElementText(element, "NumberDecimalDigits"));
        value.numberDecimalSeparator = getElementText(element, "NumberDecimalSeparator");
        value.numberGroupSeparator = getElementText(element, "NumberGroupSeparator");
        value.numberNegativePattern = Integer.parseInt(getElementText(element, "NumberNegativePattern"));

        value.percentDecimalDigits = Integer.parseInt(getElementText(element, "PercentDecimalDigits"));
        value.percentDecimalSeparator = getElementText(element, "PercentDecimalSeparator");
        value.percentGroupSeparator = getElementText(element, "PercentGroupSeparator");
        value.percentNegativePattern = Integer.parseInt(getElementText(element, "PercentNegativePattern"));
        value.percentPositivePattern = Integer.parseInt(getElementText(element, "PercentPositivePattern"));
        value.percentSymbol = getElementText(element, "PercentSymbol");

        value.nanSymbol = getElementText(element, "NaNSymbol");
        value.negativeInfinitySymbol = getElementText(element, "NegativeInfinitySymbol");
        value.positiveInfinitySymbol = getElementText(element, "PositiveInfinitySymbol");
        value.negativeSign = getElementText(element, "NegativeSign");
        value.positiveSign = getElementText(element, "PositiveSign");
        value.perMilleSymbol = getElementText(element, "PerMilleSymbol");

        // Collects the NativeDigit children of the first NativeDigits element, in document order.
        // An empty container gives a zero-length array, not null.
        value.nativeDigits = getStringArray(element, "NativeDigits/NativeDigit");

        // Each NumberGroupSize child becomes one int, in order; a single child with text 3 gives
        // the array [3].
        value.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
        value.numberGroupSizes = getIntArray(element, "NumberGroupSizes/NumberGroupSize");
        value.percentGroupSizes = getIntArray(element, "PercentGroupSizes/PercentGroupSize");
        value.currencyGroupSizes = getIntArray(element, "CurrencyGroupSizes/CurrencyGroupSize");

        return value;
    }

    /**
     * Fills a DateTimeFormatInfo from the children of a DateTimeFormat element. As with numbers,
     * every named tag and container must exist.
     */
    private static DateTimeFormatInfo parseDateTimeFormat(Element element) {
        // Starts from the dateTimeFormat of a new CultureInfo, so fields not assigned below keep
        // that object's defaults.
        DateTimeFormatInfo value = new CultureInfo().dateTimeFormat;

        // Both values are parsed as decimal integers; non-numeric text throws
        // NumberFormatException.
        value.firstDayOfWeek = Integer.parseInt(getElementText(element, "FirstDayOfWeek"));
        value.calendarWeekRule = Integer.parseInt(getElementText(element, "CalendarWeekRule"));

        // getElementsByTagName matches whole tag names, so asking for EraNames does not pick up
        // AbbreviatedEraNames, and DayNames does not pick up AbbreviatedDayNames.
        value.eraNames = getStringArray(element, "EraNames/EraName");
        value.abbreviatedEraNames = getStringArray(element, "AbbreviatedEraNames/AbbreviatedEraName");
        value.abbreviatedDayNames = getStringArray(element, "AbbreviatedDayNames/AbbreviatedDayName");
        value.abbreviatedMonthGenitiveNames = getStringArray(element, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        value.abbreviatedMonthNames = getStringArray(element, "AbbreviatedMonthNames/AbbreviatedMonthName");
        value.dayNames = getStringArray(element, "DayNames/DayName");
        value.monthGenitiveNames = getStringArray(element, "MonthGenitiveNames/MonthGenitiveName");
        value.monthNames = getStringArray(element, "MonthNames/MonthName");
        value.shortestDayNames = getStringArray(element, "ShortestDayNames/ShortestDayName");

        // Single text values are each taken from the first element with that tag anywhere below
        // the DateTimeFormat element.
        value.amDesignator = getElementText(element, "AMDesignator");
        value.pmDesignator = getElementText(element, "PMDesignator");
        value.dateSeparator = getElementText(element, "DateSeparator");
        value.timeSeparator = getElementText(element, "TimeSeparator");

        // Pattern strings are kept as raw text; nothing here checks or interprets their syntax.
        value.fullDateTimePattern = getElementText(element, "FullDateTimePattern");
        value.longDatePattern = getElementText(element, "LongDatePattern");
        value.longTimePattern = getElementText(element, "LongTimePattern");
        value.shortDatePattern = getElementText(element, "ShortDatePattern");
        value.shortTimePattern = getElementText(element, "ShortTimePattern");
        value.rfc1123Pattern = getElementText(element, "RFC1123Pattern");
        value.sortableDateTimePattern = getElementText(element, "SortableDateTimePattern");
        value.universalSortableDateTimePattern = getElementText(element, "UniversalSortableDateTimePattern");
        value.monthDayPattern = getElementText(element, "MonthDayPattern");
        value.yearMonthPattern = getElementText(element, "YearMonthPattern");

        // DateTimePattern is also used as a tag deeper inside AllStandardDateTimePatterns.
        // getStringArray reads only the direct children of AllDateTimePatterns, so those nested
        // elements are not mixed into this list.
        value.allDateTimePatterns = getStringArray(element, "AllDateTimePatterns/DateTimePattern");
        // Builds a map from a format character to its list of patterns, using the three-level path
        // described in getPatternMap.
        value.allStandardDateTimePatterns = getPatternMap(element, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");

        return value;
    }

    /**
     * Returns the text of the first descendant with the given tag, in document order. The tag must
     * exist: if item(0) returns null, getNodeText dereferences it and throws NullPointerException.
     */
    private static String getElementText(Element element, String name) {
        return getNodeText(element.getElementsByTagName(name).item(0));
    }

    /**
     * Returns the texts of the direct children named by the second part of the path, taken from
     * the first descendant named by the first part. Any parts after the second are ignored.
     */
    private static String[] getStringArray(Element element, String path) {
        // For example, "DayNames/DayName" splits into "DayNames", the container, and "DayName",
        // the item tag.
        String[] pathItems = InternalStrings.splitChar(path, '/');

        List<String> items = new ArrayList<String>();
        // Only the first matching container is used. If the container is absent, item(0) is null
        // and the chained getChildNodes call throws NullPointerException.
        NodeList children = ((Element) element.getElementsByTagName(pathItems[0]).item(0)).getChildNodes();
        for (int index = 0; index < children.getLength(); ++index) {
            Node childNode = children.item(index);
            // The tag test keeps unrelated or misspelled children out of the result without
            // failing, so they are silently ignored.
            if (childNode.getNodeType() == Node.ELEMENT_NODE && ((Element) childNode).getTagName().equals(pathItems[1])) {
                items.add(getNodeText(childNode));
            }
        }

        // Order in the returned array follows document order; with no matching children the result
        // is an empty array.
        return items.toArray(new String[0]);
    }

    /**
     * Same traversal as getStringArray, but each item's text is parsed as a decimal int.
     */
    private static int[] getIntArray(Element element, String path) {
        String[] pathItems = InternalStrings.splitChar(path, '/');

        List<Integer> items = new ArrayList<Integer>();
        NodeList children = ((Element) element.getElementsByTagName(pathItems[0]).item(0)).getChildNodes();
        for (int index = 0; index < children.getLength(); ++index) {
            Node childNode = children.item(index);
            if (childNode.getNodeType() == Node.ELEMENT_NODE && ((Element) childNode).getTagName().equals(pathItems[1])) {
                // One non-numeric item makes parseInt throw NumberFormatException, and the whole
                // array is lost.
                items.add(Integer.parseInt(getNodeText(childNode)));
            }
        }

        // The manual copy unboxes each Integer into the primitive array that the callers store.
        int[] array = new int[items.size()];
        int index = 0;
        for (int value : items) {
            array[index++] = value;
        }

        return array;
    }

    /**
     * Reads a container, then its group elements, then their pattern elements, keyed by the first
     * character of each group's Format attribute.
     */
    private static HashMap<Character, String[]> getPatternMap(Element element, String path) {
        HashMap<Character, String[]> prototype = new HashMap<Character, String[]>();
        // For example, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern"
        // splits into the container, the group tag and the item tag.
        String[] pathItems = InternalStrings.splitChar(path, '/');

        // As in the other array helpers, the first container below element is used, and it must
        // exist.
        NodeList children = ((Element) element.getElementsByTagName(pathItems[0]).item(0)).getChildNodes();
        for (int patternIndex = 0; patternIndex < children.getLength(); ++patternIndex) {
            Node patternNode = children.item(patternIndex);
            if (patternNode.getNodeType() == Node.ELEMENT_NODE
                    && ((Element) patternNode).getTagName().equals(pathItems[1])
                    && ((Element) patternNode).getAttribute("Format") != null) {

                List<String> patterns = new ArrayList<String>();
                // Only the first character of Format is used as the key, so a Format value of "d"
                // gives the key 'd'.
                Character formatName = ((Element) patternNode).getAttribute("Format").charAt(0);

                NodeList patternChildren = patternNode.getChildNodes();
                for (int index = 0; index < patternChildren.getLength(); ++index) {
                    Node childNode = patternChildren.item(index);
                    // Only direct children of the group with the item tag are collected, in
                    // document order.
                    if (childNode.getNodeType() == Node.ELEMENT_NODE
                            && ((Element) childNode).getTagName().equals(pathItems[2])) {

                        patterns.add(getNodeText(childNode));
                    }
                }

                // A later group with the same first Format character replaces the earlier group's
                // array, because HashMap.put overwrites. A group with no items maps to an empty
                // array.
                prototype.put(formatName, patterns.toArray(new String[0]));
            }
        }

        // A new map is returned on each call and is not shared with other cultures.
        return prototype;
    }

    /**
     * Returns only the first child's value, so an element is expected to hold its text as a single
     * text node.
     */
    private static String getNodeText(Node node) {
        Node textNode = node.getFirstChild();
        // An element with no children, such as an empty tag, yields InternalStrings.Empty instead
        // of null.
        if (textNode == null) {
            return InternalStrings.Empty;
        }
        return textNode.getNodeValue();
    }
    // </editor-fold>

    public static BarcodeProduct getCollator(int id) {
        // Known ids return their shared instance from collators. For example, getCollator(1)
        // returns the same CellsProduct every time.
        if (collators.containsKey(id)) {
            return collators.get(id);
        }

        // Unknown ids get a new no-argument PixelSizeChunk on each call, which differs from the
        // PixelSizeChunk(1) stored for most known ids.
        return new PixelSizeChunk();
    }

    /**
     * Returns the ordered array stored in collatorChains for the id, or a fallback for unknown
     * ids.
     */
    public static BarcodeProduct[] getCollators(int id) {
        // The stored array is returned itself, not copied, so writing into it changes what later
        // callers for that id get.
        if (collatorChains.containsKey(id)) {
            return collatorChains.get(id);
        }

        // Unknown ids get a new one-element array holding a no-argument PixelSizeChunk, so the
        // result is never empty or null.
        return new BarcodeProduct[]{new PixelSizeChunk()};
    }
}
