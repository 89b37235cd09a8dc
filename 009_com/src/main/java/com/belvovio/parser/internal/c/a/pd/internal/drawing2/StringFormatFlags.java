/*
 * Non-instantiable flags type whose static initializer registers named int constants with
 * EnumBase, so combined flag values can be turned back into names. Each value is a distinct power
 * of two.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.Flags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.lang.EnumBase;

/**
 * Specifies the syntax of string formatting information.
 */
@Flags

public final class StringFormatFlags extends
        EnumBase {
    static {
        // Registration runs when the class is first loaded, before any names are looked up.
        com.belvovio.parser.internal.shaded.vendor.pd.internal.lang.EnumBase
                .register(new FormatFlagsType());
    }

    private StringFormatFlags() {
    }

    /**
     * This enum type is determined by combining the enumeration constants.
     */
    private static final class FormatFlagsType extends EnumBase.Descriptor {
        FormatFlagsType() {
            super(StringFormatFlags.class, Integer.class);

            // Powers of two combine with bitwise OR without overlapping; for example,
            // NoWrap|NoClip = 4096|16384 = 20480.
            addConstant("DirectionRightToLeft", 1l);
            addConstant("DirectionVertical", 2l);
            addConstant("FitBlackBox", 4l);
            addConstant("DisplayFormatControl", 32l);
            addConstant("NoFontFallback", 1024l);
            addConstant("MeasureTrailingSpaces", 2048l);
            addConstant("NoWrap", 4096l);
            addConstant("LineLimit", 8192l);
            addConstant("NoClip", 16384l);
        }
    }
}
