/*
 * Registers the font-style constants with EnumHelper as a flags enum backed by Integer.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;

@TypeMarker
public final class FontStyle extends EnumHelper {
    static {
        // The values are bit flags, the same ones Font2.getStyle builds; FontFamily.getFont uses
        // only bits 1 and 2.
        register(new BaseFlagsEnumInfo(FontStyle.class, Integer.class) {
            {
                addConstant("Bold", 1L);
                addConstant("Italic", 2L);
                addConstant("Regular", 0L);
                addConstant("Strikeout", 8L);
                addConstant("Underline", 4L);
            }
        });
    }
}
