/*
 * Converts between traversal-order names such as "cwIn" and int codes through a fixed
 * IndexedStringTable. parseOrder looks a name up, and formatOrder maps a code back to its name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.binary.IndexedStringTable;

public class TraversalOrderMap {

    /**
     * The names run in the same order as TreeLayoutTypeConstants WHOLE through CUST, which are
     * numbered from 1.
     */
    private static final IndexedStringTable ORDER_NAMES = new IndexedStringTable(1,
            new String[]{"whole", "depthByNode", "depthByBranch", "breadthByNode", "breadthByLvl", "cw", "cwIn", "cwOut", "ccw", "ccwIn", "ccwOut", "inByRing", "outByRing", "up", "down", "allAtOnce", "cust"});

    public static int parseOrder(String value) {
        return Integer.valueOf(ORDER_NAMES.indexOf(value));
    }

    public static String formatOrder(int value) {
        return (ORDER_NAMES.getValue(value));
    }
}
