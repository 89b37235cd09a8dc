/*
 * Registers a flags table with EnumHelper at class initialization, so its three values can be
 * combined rather than only matched one at a time.
 */
package com.belvovio.parser.internal.emf.emfplus.consts;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the flag constants in the EMF+.
 */
@TypeMarker
public final class EmfPlusFlagConstants extends EnumHelper
{
    static
    {
        EnumHelper.register(new EmfPlusFlagTable());
    }

    private EmfPlusFlagConstants()
    {
    }

    private static final class EmfPlusFlagTable extends EnumHelper.FlagsEnumInfo
    {

        EmfPlusFlagTable()
        {
            super(EmfPlusFlagConstants.class, Short.class);
            // Each value is a single distinct bit, so combinations never collide: C with P gives
            // 0x4800, still below the signed 16-bit limit of 0x7FFF.
            addConstant("C", 0x4000L);
            addConstant("R", 0x1000L);
            addConstant("P", 0x800L);
        }
    }
}
