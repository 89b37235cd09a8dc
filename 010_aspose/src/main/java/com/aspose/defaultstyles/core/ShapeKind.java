/*
 * ShapeKind holds six integer constants, 0 to 5, in a non-instantiable, final EnumBase subclass,
 * registered with EnumBase through a ShapeKindInfo built from the class and Integer.class.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ShapeKind extends EnumBase {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;

    private ShapeKind() {
    }

    static {
        EnumBase.register(new ShapeKindInfo(ShapeKind.class, Integer.class));
    }
}
