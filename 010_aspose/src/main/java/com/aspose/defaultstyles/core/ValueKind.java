/*
 * ValueKind holds four integer constants, 0 to 3, in a non-instantiable EnumBase subclass,
 * registered with EnumBase through a ValueKindInfo at class initialization.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ValueKind extends EnumBase {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;

    private ValueKind() {
    }

    static {
        EnumBase.register(new ValueKindInfo(ValueKind.class, Integer.class));
    }
}
