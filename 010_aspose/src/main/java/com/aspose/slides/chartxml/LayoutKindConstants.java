/*
 * Six int codes, 0 through 5, with no other members. The static block registers the class with
 * EnumBase through ShapeKindEnumRegistrar, giving Integer as the value type, and the private
 * constructor prevents instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LayoutKindConstants extends EnumBase {

    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;

    static {
        EnumBase.register(new ShapeKindEnumRegistrar(
                LayoutKindConstants.class,
                Integer.class));
    }

    private LayoutKindConstants() {
    }
}
