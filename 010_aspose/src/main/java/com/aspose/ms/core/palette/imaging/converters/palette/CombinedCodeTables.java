/*
 * Builds, once at class load, one array holding the white code table followed by the black code
 * table, and returns that shared array from a static getter.
 */
package com.aspose.ms.core.palette.imaging.converters.palette;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class CombinedCodeTables {
    private static final int[] combined;

    static {
        int[] white = WhiteCodes.getCodes();
        int[] black = BlackCodes.getCodes();
        int[] combinedCodes = new int[ArrayUtil2.wrap(white).length() + ArrayUtil2.wrap(black).length()];
        ArrayUtil2.wrap(white).copyTo(ArrayUtil2.wrap(combinedCodes),0);

        // Black codes start right after the last white entry.
        ArrayUtil2.wrap(black).copyTo(ArrayUtil2.wrap(combinedCodes),ArrayUtil2.wrap(white).length());
        combined = combinedCodes;
    }

    /**
     * Combined table.
     */
    public static int[] getCombined() {
        return combined;
    }
}
