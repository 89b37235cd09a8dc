/*
 * Defines an integer-backed enumeration of four compression kinds, None, Jpeg, Jpeg2000 and Rle
 * numbered 0 to 3, by passing its value table to EnumHelper.register when the class initializes.
 */
package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class Compression extends EnumHelper {

    private static final class CompressionValues extends EnumHelper.ValueEnumInfo {
        CompressionValues() {
            super(Compression.class, Integer.class);

            addConstant("None", 0L);
            addConstant("Jpeg", 1L);
            addConstant("Jpeg2000", 2L);
            addConstant("Rle", 3L);
        }
    }

    static {
        EnumHelper.register(new CompressionValues());
    }

    private Compression() {
    }
}
