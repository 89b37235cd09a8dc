/*
 * Integer enumeration of four levels, zero through three, registered with EnumBase in the static
 * initializer; the private constructor blocks instances.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CodecMode extends EnumBase {
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    private CodecMode() {
    }

    static {
        register(new EnumDescriptor(CodecMode.class, Integer.class));
    }
}
