/*
 * Integer constants 0 to 3 registered with EnumBase through FontEncodingTypeInfo; the private
 * constructor leaves only the constants in use.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Defines the encoding detection data.
 */

final class FontEncodingType extends EnumBase {
    public static final int ENC_DEFAULT = 0;

    public static final int ENC_SIMPLE = 1;

    public static final int ENC_COMPOSITE = 2;

    public static final int ENC_EXTENDED = 3;

    static {
        EnumBase.register(new FontEncodingTypeInfo(FontEncodingType.class, Integer.class));
    }

    private FontEncodingType() {
    }
}
