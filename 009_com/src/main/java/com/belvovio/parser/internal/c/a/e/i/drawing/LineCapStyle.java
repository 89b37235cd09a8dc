/*
 * Registers the line cap constants with EnumBase under their names and numeric values, and maps
 * anchor codes onto three of those values.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.imaging.platform.system.EnumBase;

public final class LineCapStyle extends EnumBase {
    static {
        register(new EnumInfo(LineCapStyle.class, Integer.class) {
            {
                addConstant("AnchorMask", 240L);
                addConstant("ArrowAnchor", 20L);
                addConstant("Custom", 255L);
                addConstant("DiamondAnchor", 19L);
                addConstant("Flat", 0L);
                addConstant("NoAnchor", 16L);
                addConstant("Round", 2L);
                addConstant("RoundAnchor", 18L);
                addConstant("Square", 1L);
                addConstant("SquareAnchor", 17L);
                addConstant("Triangle", 3L);
            }
        });
    }

    /**
     * Codes 1 and 17 map to 2, codes 2 and 18 map to 1, and any other code maps to 0. The results
     * match Round, Square and Flat as registered above, so 17 (SquareAnchor) yields Round and 18
     * (RoundAnchor) yields Square.
     */
    public static int mapAnchorCode(int gdiAnchorCode) {
        switch (gdiAnchorCode) {
            case 0x1:
            case 0x11:
                return 0x2;
            case 0x2:
            case 0x12:
                return 0x1;
            default:
                return 0x0;
        }
    }
}
