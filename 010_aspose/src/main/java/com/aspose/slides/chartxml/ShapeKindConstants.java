/*
 * Five int codes, 0 through 4, registered with EnumBase through ShapeKindEnumRegistrar2 with
 * Integer as the value type. The private constructor prevents instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ShapeKindConstants extends EnumBase {

    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;

    static {
        EnumBase.register(new ShapeKindEnumRegistrar2(
                ShapeKindConstants.class,
                Integer.class));
    }

    private ShapeKindConstants() {
    }
}
