/*
 * Integer constants for the four sides, numbered 0 to 3, which IndexedSideReader switches on to
 * pick tokens; their names come from SideConstants at class load.
 */
package com.aspose.accessors;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class SideKind extends EnumBase
{
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    static {
        register(new SideConstants(SideKind.class, Integer.class));
    }

    private SideKind() {
    }
}
