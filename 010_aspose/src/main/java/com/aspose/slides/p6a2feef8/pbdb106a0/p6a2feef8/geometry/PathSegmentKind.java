/*
 * Declares integer codes for path segment kinds, numbered 0 to 7 with NONE set to -1. Registers
 * them with EnumBase as Integer-valued constants.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PathSegmentKind
    {
    public static final int MOVE_TO = 0;
    public static final int LINE_TO = 1;
    public static final int QUAD_TO = 2;
    public static final int CUBIC_TO = 3;
    public static final int CLOSE = 4;
    public static final int ARC_TO = 5;
    public static final int ELLIPSE_TO = 6;
    public static final int MARKER = 7;
    public static final int NONE = -1;

    static
    {
        EnumBase.register(new PathSegmentKindInfo(PathSegmentKind.class, Integer.class));
    }
}
