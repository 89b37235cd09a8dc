/*
 * Registers the named bits of the string format flags with EnumHelper when the class loads, as a
 * flags enumeration over Integer; EnumFormatter uses this registration in StringFormat.toString,
 * and StringFormat's is... helpers test these same bit values.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the display and layout information for text strings.
 */
@TypeMarker()
public final class StringFormatFlags extends EnumHelper {

    /**
     * Initializes a registration data of current enumeration.
     */
    static {
        register(new FlagsEnumInfo(StringFormatFlags.class, Integer.class) {
            {
                addConstant("DirectionRightToLeft", 1L);
                addConstant("DirectionVertical", 2L);
                // DisplayFormatControl and NoFontFallback have no matching helper in StringFormat.
                addConstant("DisplayFormatControl", 32L);
                addConstant("FitBlackBox", 4L);
                addConstant("LineLimit", 8192L);
                addConstant("MeasureTrailingSpaces", 2048L);
                addConstant("NoClip", 16384L);
                addConstant("NoFontFallback", 1024L);
                addConstant("NoWrap", 4096L);
            }
        });

    }
}
