/*
 * Five integer constants numbered 0 to 4, registered through EnumBase when the class is loaded;
 * the private constructor keeps the class from being instantiated.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class IntegerModeType extends EnumBase {
    public static final int valueNone = 0;
    public static final int valueFirst = 1;
    public static final int valueSecond = 2;
    public static final int valueThird = 3;
    public static final int valueFourth = 4;

    static {
        register(new ColorTransform(IntegerModeType.class, Integer.class));

    }

    private IntegerModeType() {
    }
}
