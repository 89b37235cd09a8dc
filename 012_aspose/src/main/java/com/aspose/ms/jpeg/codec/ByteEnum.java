package com.aspose.ms.jpeg.codec;

import com.aspose.slides.runtime.system.EnumUtil;

/**
 * Static class containing special bytes.
 */
public final class ByteEnum extends EnumUtil {
    /**
     * Value 0 byte.
     */
    public static final byte VALUE_0 = 0;
    /**
     * Value 1 byte.
     */
    public static final byte VALUE_1 = 1;
    /**
     * Value 2 byte.
     */
    public static final byte VALUE_2 = 2;

    private ByteEnum() {
    }

    static {
        register(new JpegDensityUnit(ByteEnum.class, Byte.class));
    }
}
