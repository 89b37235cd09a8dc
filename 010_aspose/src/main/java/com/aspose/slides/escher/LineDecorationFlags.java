/*
 * Holds eight long bit masks, bits 0–3 and 16–19, in a class with a private constructor; a static
 * block registers a LineDecorationDescriptor for it with Long as the value type.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LineDecorationFlags extends EnumBase
{
    /**
     * Each upper mask is its lower partner shifted left by 16; for example, 524288 = 8 << 16.
     */
    public static final long flagBit19 = 524288;
    public static final long flagBit18 = 262144;
    public static final long flagBit17 = 131072;
    public static final long flagBit16 = 65536;
    public static final long flagBit3 = 8l;
    public static final long flagBit2 = 4l;
    public static final long flagBit1 = 2l;
    public static final long flagBit0 = 1l;

    private LineDecorationFlags() {
    }

    static
    {
        register(new LineDecorationDescriptor(LineDecorationFlags.class, Long.class));
    }
}
