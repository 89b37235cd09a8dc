/*
 * Integer constants for eight corner-and-side positions, numbered 1 to 8, whose display names are
 * registered through PositionConstants when the class loads.
 */
package com.aspose.accessors;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ElementKind extends EnumBase
{
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;
    public static final int BOTTOM_LEFT = 5;
    public static final int BOTTOM_RIGHT = 6;
    public static final int LEFT_TOP = 7;
    public static final int LEFT_BOTTOM = 8;
    static {
        register(new PositionConstants(ElementKind.class, Integer.class));
    }

    /**
     * Private, so the class is only a holder of constants and is never instantiated.
     */
    private ElementKind() {
    }
}
