/*
 * Registers the font style flag names and their bit values with EnumHelper when the class is
 * initialized. The private constructor means the class is never instantiated and serves only as
 * the registration key.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;
import com.belvovio.parser.internal.runtime.EnumHelper;

@TypeMarker
public final class FontStyle extends EnumHelper {
    static {
        EnumHelper.register(new StyleConstants());
    }

    private FontStyle() {

    }

    private static final class StyleConstants extends EnumHelper.FlagsEnumInfo {
        StyleConstants() {
            super(FontStyle.class, Integer.class);
            // Regular is 0, so it means that none of the other flags is set.
            addConstant("Regular", 0L);
            addConstant("Bold", 1L);
            addConstant("Italic", 2L);
            addConstant("Underline", 4L);
            addConstant("Strikeout", 8L);
        }
    }
}
