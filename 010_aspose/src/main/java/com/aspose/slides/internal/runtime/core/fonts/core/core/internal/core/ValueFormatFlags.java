/*
 * Bit flags 2, 4 and 8 for placement and advance, plus index constants 0 to 2 that reuse the same
 * numbers. All are registered when the class loads as an Integer enumeration through a BitmapData
 * descriptor.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ValueFormatFlags extends EnumBase {

    public static final int NONE = 0;
    public static final int X_PLACEMENT = 2;
    public static final int Y_PLACEMENT = 4;
    public static final int X_ADVANCE = 8;
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;

    static {
        register(new BitmapData(ValueFormatFlags.class, Integer.class));
    }

    private ValueFormatFlags() {}
}
