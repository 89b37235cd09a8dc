/*
 * Registers the four line join constants with EnumBase and maps join codes onto their values.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.imaging.platform.system.EnumBase;

public final class LineJoinStyle extends EnumBase {
    static {
        register(new EnumInfo(LineJoinStyle.class, Integer.class) {
            {
                addConstant("Miter", 0L);
                addConstant("Bevel", 1L);
                addConstant("Round", 2L);
                addConstant("MiterClipped", 3L);
            }
        });
    }

    /**
     * Swaps 1 and 2, so 1 yields Round and 2 yields Bevel; every other code, including 3, falls
     * back to Miter (0).
     */
    public static int mapJoinCode(int gdiJoinCode) {
        switch (gdiJoinCode) {
            case 0x1:
                return 0x2;
            case 0x2:
                return 0x1;
            default:
                return 0x0;
        }
    }
}
