/*
 * Registers the bitmap compression labels and their numeric codes with EnumHelper once, when the
 * class is first initialized. The private constructor keeps the class from being instantiated, so
 * it serves only as the key for this table.
 */
package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Bitmap compression method.
 */
public final class BmpCompression extends EnumHelper {
    static {
        CompressionTableBuilder table = new CompressionTableBuilder();
        table.addEntry("Rgb", 0);
        table.addEntry("Rle8", 1);
        table.addEntry("Rle4", 2);
        table.addEntry("Bitfields", 3);
        table.addEntry("Jpeg", 4);
        table.addEntry("Png", 5);
        table.addEntry("AlphaBitfields", 6);
        table.addEntry("Dxt1", 827611204L);
        EnumHelper.register(table);
    }

    /**
     * Narrows addConstant to label and long pairs bound to BmpCompression.
     */
    private static final class CompressionTableBuilder extends ValueEnumInfo {
        CompressionTableBuilder() {
            super(BmpCompression.class, Long.class);
        }

        void addEntry(String label, long value) {
            super.addConstant(label, value);
        }
    }

    private BmpCompression() {
    }
}
