/*
 * Maps a page size to a named paper size keyword by comparing it against a fixed table of known
 * sizes. The static initializer fills the shared map through initSizes when the class loads.
 * findSizeName then walks the entries and returns the key of the first one whose size compares
 * equal within a fixed tolerance. A size that matches no entry gets the custom media size keyword.
 * The map is the only mutable state, and all callers share it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.formrender;

import com.belvovio.parser.internal.c.a.pd.internal.math.FloatComparer;
import com.belvovio.parser.internal.c.a.pd.internal.math.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.PageSize;

import java.util.HashMap;
import java.util.Map;

public class PaperSizes {
    /**
     * Computed once at class load from MathUtils.sqrt(2.0) and passed as the third argument to
     * every FloatComparer.isEqual call, so the same fixed slack applies to small cards and large
     * sheets alike.
     */
    private static final double tolerance = MathUtils.sqrt(2.0);
    /**
     * Starts null and is assigned a new HashMap by initSizes; it is read only through
     * findSizeName.
     */
    private static Map<String, PageSize> sizes = null;

    static {
        // Filling the table here means it is ready before any call to findSizeName, so the lazy
        // null check there normally finds a populated map.
        initSizes();
    }

    // Returns the first known size name matching within the tolerance, or the custom size name.
    public static String findSizeName(PageSize size) {
        // Builds the table if it is still null when a lookup runs; the static block has normally
        // done this already.
        if (PaperSizes.sizes == null)
            initSizes();

        // HashMap gives no defined iteration order, so when several entries fall within the
        // tolerance, hashing decides which name comes back, not the order of the put calls. For
        // example, ISOB4 (708.65, 1000.6) and ISOB4Envelope (708.66, 1000.63) differ by at most
        // 0.03, and PRC32K and PRC32KBig are identical.
        for (Map.Entry<String, PageSize> pair : sizes.entrySet()) {
            // The table side goes one getSize() deeper than the argument side, so
            // pair.getValue().getSize().getSize() is compared with size.getSize(), using tolerance
            // as the comparison slack.
            if (FloatComparer.isEqual(pair.getValue().getSize().getSize(), size.getSize(), tolerance))
                return pair.getKey();
        }

        // Reached when no table entry compares equal, so every page size that matches none of the
        // listed sizes maps to this one keyword.
        return "psk:CustomMediaSize";
    }

    /**
     * Each call builds a fresh map and replaces the field, so calling it again discards the
     * previous table instead of adding to it.
     */
    private static void initSizes() {
        // Keys are unique, so each put adds a distinct name, but values are not: several names
        // share the same or nearly the same dimensions.
        sizes = new HashMap<String, PageSize>();
        // Dimensions are in points at 72 per inch, as the North America Letter entry of 612 by 792
        // for an 8.5 by 11 inch sheet shows. The first argument is the smaller one except in two
        // entries: JapanDoubleHagakiPostcard, where it is larger, and the square
        // OtherMetricInviteEnvelope.
        sizes.put("psk:ISOA3", new PageSize(841.85f, 1190.55f));
        sizes.put("psk:ISOA4", new PageSize(595.25f, 841.85f));
        sizes.put("psk:ISOA5", new PageSize(419.5f, 595.25f));
        sizes.put("psk:ISOB4", new PageSize(708.65f, 1000.6f));
        sizes.put("psk:ISOB5Envelope", new PageSize(498.85f, 708.65f));
        // PRC5Envelope (311.8, 623.6) and ISODLEnvelope (311.81, 623.62) are another
        // near-duplicate pair, so either name may be returned for that size.
        sizes.put("psk:PRC5Envelope", new PageSize(311.8f, 623.6f));
        sizes.put("psk:NorthAmericaExecutive", new PageSize(522, 756));
        sizes.put("psk:OtherMetricFolio", new PageSize(576, 936));
        sizes.put("psk:NorthAmerica11x17", new PageSize(792, 1224));
        sizes.put("psk:NorthAmericaLegal", new PageSize(612, 1008));
        sizes.put("psk:NorthAmericaLetter", new PageSize(612, 792));
        sizes.put("psk:NorthAmerica10x14", new PageSize(720, 1008));
        sizes.put("psk:NorthAmerica8x10", new PageSize(576, 720));
        sizes.put("psk:NorthAmericaStatement", new PageSize(396, 612));
        sizes.put("psk:ISODLEnvelope", new PageSize(311.81f, 623.62f));
        sizes.put("psk:ISOA5Extra", new PageSize(493.23f, 666.14f));
        sizes.put("psk:ISOB10", new PageSize(87.87f, 124.72f));
        sizes.put("psk:ISOB9", new PageSize(124.72f, 175.75f));
        sizes.put("psk:ISOB8", new PageSize(175.75f, 249.45f));
        sizes.put("psk:ISOA10", new PageSize(73.7f, 104.88f));
        sizes.put("psk:ISOA9", new PageSize(104.88f, 147.4f));
        sizes.put("psk:ISOB7", new PageSize(249.45f, 354.33f));
        sizes.put("psk:ISOB1", new PageSize(2004.09f, 2834.65f));
        sizes.put("psk:ISOB0", new PageSize(2834.65f, 4008.19f));
        sizes.put("psk:ISOB3", new PageSize(1000.63f, 1417.32f));
        sizes.put("psk:ISOB2", new PageSize(1417.32f, 2004.09f));
        sizes.put("psk:ISOA6", new PageSize(297.64f, 419.53f));
        sizes.put("psk:ISOA1", new PageSize(1683.78f, 2383.94f));
        sizes.put("psk:ISOA0", new PageSize(2383.94f, 3370.39f));
        sizes.put("psk:ISOA2", new PageSize(1190.55f, 1683.78f));
        sizes.put("psk:ISOA4Extra", new PageSize(667.56f, 913.61f));
        sizes.put("psk:ISOC7", new PageSize(229.61f, 323.15f));
        sizes.put("psk:ISOC6", new PageSize(323.15f, 459.21f));
        sizes.put("psk:ISOA8", new PageSize(147.4f, 209.76f));
        sizes.put("psk:ISOA7", new PageSize(209.76f, 297.64f));
        sizes.put("psk:ISOB5Extra", new PageSize(569.76f, 782.36f));
        sizes.put("psk:ISOB4Envelope", new PageSize(708.66f, 1000.63f));
        sizes.put("psk:ISOA3Extra", new PageSize(912.76f, 1261.42f));
        sizes.put("psk:ISOC6C5Envelope", new PageSize(323.15f, 649.13f));
        sizes.put("psk:ISOSRA3", new PageSize(907.09f, 1275.59f));
        sizes.put("psk:ISOC10", new PageSize(79.37f, 113.39f));
        sizes.put("psk:ISOC9", new PageSize(113.39f, 161.57f));
        sizes.put("psk:ISOC8", new PageSize(161.57f, 229.61f));
        sizes.put("psk:ISOC5", new PageSize(459.21f, 649.13f));
        sizes.put("psk:ISOC4", new PageSize(649.13f, 918.43f));
        sizes.put("psk:ISOC1", new PageSize(1836.85f, 2599.37f));
        sizes.put("psk:ISOC0", new PageSize(2599.37f, 3676.54f));
        sizes.put("psk:ISOC3", new PageSize(918.43f, 1298.27f));
        sizes.put("psk:ISOC2", new PageSize(1298.27f, 1836.85f));
        sizes.put("psk:NorthAmericaNumber14Envelope", new PageSize(360, 828));
        sizes.put("psk:NorthAmericaSuperB", new PageSize(864.57f, 1380.47f));
        sizes.put("psk:NorthAmericaLetterExtra", new PageSize(684, 864));
        sizes.put("psk:NorthAmericaDSheet", new PageSize(1584, 2448));
        sizes.put("psk:NorthAmericaNumber12Envelope", new PageSize(342, 792));
        sizes.put("psk:NorthAmerica4x6", new PageSize(288, 432));
        sizes.put("psk:NorthAmerica4x8", new PageSize(288, 576));
        sizes.put("psk:NorthAmericaMonarchEnvelope", new PageSize(279, 504));
        sizes.put("psk:NorthAmerica10x11", new PageSize(720, 792));
        sizes.put("psk:NorthAmericaPersonalEnvelope", new PageSize(261, 468));
        sizes.put("psk:NorthAmericaQuarto", new PageSize(609.45f, 779.53f));
        sizes.put("psk:NorthAmericaNumber10Envelope", new PageSize(297, 684));
        sizes.put("psk:NorthAmericaNumber11Envelope", new PageSize(324, 747));
        sizes.put("psk:NorthAmericaCSheet", new PageSize(1224, 1584));
        sizes.put("psk:NorthAmerica9x11", new PageSize(648, 792));
        sizes.put("psk:NorthAmerica10x12", new PageSize(720, 864));
        sizes.put("psk:NorthAmericaGermanStandardFanfold", new PageSize(612, 864));
        sizes.put("psk:NorthAmericaArchitectureDSheet", new PageSize(1728, 2592));
        sizes.put("psk:NorthAmericaSuperA", new PageSize(643.46f, 1009.13f));
        sizes.put("psk:NorthAmericaArchitectureASheet", new PageSize(648, 864));
        sizes.put("psk:NorthAmericaNumber9Envelope", new PageSize(279, 639));
        sizes.put("psk:NorthAmericaTabloidExtra", new PageSize(841.68f, 1296));
        sizes.put("psk:NorthAmericaLetterPlus", new PageSize(612, 913.68f));
        sizes.put("psk:NorthAmerica14x17", new PageSize(1008, 1224));
        sizes.put("psk:NorthAmerica5x7", new PageSize(360, 504));
        sizes.put("psk:NorthAmericaArchitectureBSheet", new PageSize(864, 1296));
        sizes.put("psk:NorthAmericaArchitectureCSheet", new PageSize(1296, 1728));
        sizes.put("psk:NorthAmericaGermanLegalFanfold", new PageSize(612, 936));
        sizes.put("psk:NorthAmericaArchitectureESheet", new PageSize(2592, 3456));
        sizes.put("psk:NorthAmericaESheet", new PageSize(2448, 3168));
        sizes.put("psk:PRC2Envelope", new PageSize(289.13f, 498.9f));
        sizes.put("psk:PRC7Envelope", new PageSize(453.54f, 651.97f));
        sizes.put("psk:PRC8Envelope", new PageSize(340.16f, 875.91f));
        sizes.put("psk:PRC6Envelope", new PageSize(340.16f, 651.97f));
        sizes.put("psk:PRC4Envelope", new PageSize(311.81f, 589.61f));
        sizes.put("psk:PRC1Envelope", new PageSize(289.13f, 467.72f));
        sizes.put("psk:PRC16K", new PageSize(413.86f, 609.45f));
        sizes.put("psk:PRC32KBig", new PageSize(274.96f, 428.03f));
        sizes.put("psk:PRC32K", new PageSize(274.96f, 428.03f));
        sizes.put("psk:PRC3Envelope", new PageSize(354.33f, 498.9f));
        sizes.put("psk:JapanLPhoto", new PageSize(252.28f, 360));
        sizes.put("psk:JapanYou3Envelope", new PageSize(277.8f, 419.53f));
        sizes.put("psk:JapanHagakiPostcard", new PageSize(283.46f, 419.53f));
        sizes.put("psk:JapanDoubleHagakiPostcard", new PageSize(566.93f, 419.53f));
        sizes.put("psk:JapanYou1Envelope", new PageSize(340.16f, 498.9f));
        sizes.put("psk:JapanQuadrupleHagakiPostcard", new PageSize(566.93f, 839.06f));
        sizes.put("psk:Japan2LPhoto", new PageSize(360, 504.57f));
        sizes.put("psk:JapanYou4Envelope", new PageSize(297.64f, 666.14f));
        sizes.put("psk:JapanKaku2Envelope", new PageSize(680.31f, 941.1f));
        sizes.put("psk:JapanChou4Envelope", new PageSize(255.12f, 581.1f));
        sizes.put("psk:JapanKaku3Envelope", new PageSize(612.28f, 785.2f));
        sizes.put("psk:JapanChou3Envelope", new PageSize(340.16f, 666.14f));
        sizes.put("psk:JapanYou6Envelope", new PageSize(277.8f, 538.58f));
        sizes.put("psk:JISB10", new PageSize(90.71f, 127.56f));
        sizes.put("psk:JISB8", new PageSize(181.42f, 257.95f));
        sizes.put("psk:JISB9", new PageSize(127.56f, 181.42f));
        sizes.put("psk:JISB2", new PageSize(1459.84f, 2063.62f));
        sizes.put("psk:JISB3", new PageSize(1031.81f, 1459.84f));
        sizes.put("psk:JISB0", new PageSize(2919.69f, 4127.24f));
        sizes.put("psk:JISB1", new PageSize(2063.62f, 2919.69f));
        sizes.put("psk:JISB6", new PageSize(362.83f, 515.91f));
        sizes.put("psk:JISB7", new PageSize(257.95f, 362.83f));
        sizes.put("psk:JISB4", new PageSize(728.5f, 1031.81f));
        sizes.put("psk:JISB5", new PageSize(515.91f, 728.5f));
        sizes.put("psk:BusinessCard", new PageSize(155.91f, 257.95f));
        sizes.put("psk:OtherMetricA4Plus", new PageSize(595.28f, 935.43f));
        sizes.put("psk:CreditCard", new PageSize(153.07f, 243.78f));
        sizes.put("psk:OtherMetricInviteEnvelope", new PageSize(623.62f, 623.62f));
        sizes.put("psk:OtherMetricA3Plus", new PageSize(932.6f, 1369.13f));
        sizes.put("psk:OtherMetricItalianEnvelope", new PageSize(311.81f, 651.97f));
    }
}
