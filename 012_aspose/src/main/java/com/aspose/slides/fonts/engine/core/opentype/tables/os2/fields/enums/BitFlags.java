/*
 * Converts between integer bit masks and arrays of bit indices, looking only at the sixteen
 * positions 0 to 15 listed in bitIndices.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

import com.aspose.slides.Collections.ArrayList;

public class BitFlags {
    static int[] bitIndices = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

    public static int bitMask(int bitIndex) {
        return 1 << bitIndex;
    }

    /**
     * Tests each index from 0 to 15 in order, so a mask of 10 (binary 1010) yields {1, 3}; set
     * bits above 15 are ignored.
     */
    public static int[] setBitsOf(int mask) {
        ArrayList list = new ArrayList();
        for (int bit : bitIndices)
            if ((mask & bitMask(bit)) == bitMask(bit))
                list.addItem(bit);
        return (int[]) com.aspose.slides.runtime.lang.ArrayUtil.unboxArray(list.toArray(com.aspose.slides.runtime.types.TypeUtil.typeOf(int.class)));
    }

    /**
     * ORs together the mask of each index, so {1, 3} gives 10; repeated indices change nothing.
     */
    public static int combine(int[] indices) {
        int result = 0;
        for (int i : indices)
            result |= bitMask(i);
        return result;
    }

    /**
     * True only when the index array is empty, whatever its values.
     */
    public static boolean isZeroMask(int[] indices) {
        return com.aspose.slides.runtime.lang.ArrayUtil.boxArray(indices).getLength() == 0;
    }

    public static boolean isZero(int mask) {
        return mask == 0;
    }
}
