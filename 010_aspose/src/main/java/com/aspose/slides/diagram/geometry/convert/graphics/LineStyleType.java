/*
 * Integer constants naming line styles from 0 to 10, registered with EnumBase through the static
 * block; the private constructor keeps the class from being instantiated.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LineStyleType extends EnumBase {
    public static final int solid = 0;
    public static final int dash = 1;
    public static final int dot = 2;
    public static final int dashDot = 3;
    public static final int longDash = 4;
    public static final int systemDash = 5;
    public static final int longDashDot = 6;
    public static final int systemDot = 7;
    public static final int systemDashDot = 8;
    public static final int roundDot = 9;
    public static final int squareDot = 10;

    private LineStyleType() {
    }

    static {
        // Registration runs once, when the class is first initialized.
        register(new EnumTypeInfo(LineStyleType.class, Integer.class));
    }
}
