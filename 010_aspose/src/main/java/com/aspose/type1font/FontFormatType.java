/*
 * Integer kind constants 0 to 3 registered with EnumBase; FontCreator uses them as its mode and
 * passes KIND_DEFAULT to FontBase copy and load.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Defines identificators of the OpenType font format types.
 */

final class FontFormatType extends EnumBase {
    public static final int KIND_DEFAULT = 0;
    public static final int KIND_SIMPLE = 1;
    public static final int KIND_COMPOSITE = 2;
    public static final int KIND_EXTENDED = 3;

    static {
        EnumBase.register(new FontFormatTypeInfo(FontFormatType.class, Integer.class));
    }

    private FontFormatType() {
    }
}
