/*
 * Integer codes for gradient shapes, from NONE at -1 and LINEAR at 0 through PATH at 6. The static
 * block registers them with EnumBase as Integer values, and the private constructor blocks
 * instances.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class GradientShapeType extends EnumBase
{
    public static final int NONE = -1;

    public static final int LINEAR = 0;

    public static final int AXIAL = 1;

    public static final int RADIAL = 2;

    public static final int ELLIPSOID = 3;

    public static final int SQUARE = 4;

    public static final int RECTANGULAR = 5;

    public static final int PATH = 6;
    static
    {
        register(new EnumTypeInfo(GradientShapeType.class, Integer.class));
    }

    private GradientShapeType() {}
}
