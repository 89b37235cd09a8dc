/*
 * Defines a byte-backed enumeration of thirteen named constants with values 0 through 12, which it
 * hands to EnumHelper as a value table when the class is initialized.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class CcittMode extends EnumHelper {
    private static final class CcittModeTable extends EnumHelper.ValueEnumInfo
    {
        CcittModeTable()
        {
            super(CcittMode.class, Byte.class);
            addConstant("Null", 0L);
            addConstant("Pass", 1L);
            addConstant("Horiz", 2L);
            addConstant("V0", 3L);
            addConstant("VR", 4L);
            addConstant("VL", 5L);
            addConstant("Ext", 6L);
            addConstant("TermW", 7L);
            addConstant("TermB", 8L);
            addConstant("MakeUpW", 9L);
            addConstant("MakeUpB", 10L);
            addConstant("MakeUp", 11L);
            addConstant("EOL", 12L);
        }
    }

    static
    {
        // Registration runs in the static initializer, so the table reaches EnumHelper only once
        // this class has been loaded.
        EnumHelper.register(new CcittModeTable());
    }

    private CcittMode()
    {
    }
}
