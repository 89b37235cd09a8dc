/*
 * Lists twenty long bit masks, bits 0–9 and 16–25, as constants of a class that cannot be
 * instantiated. Its static block registers a LineFormatFlagsDescriptor that pairs the same values
 * with names.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class LineFormatFlags extends EnumBase
{
    /**
     * Each mask in bits 16–25 is its low partner shifted left by 16: 0x2000000 = 0x200 << 16.
     */
    public static final long flagBit25 = 0x2000000l;
    public static final long flagBit24 = 0x1000000;
    public static final long flagBit23 = 0x800000;
    public static final long flagBit22 = 0x400000;
    public static final long flagBit21 = 0x200000;
    public static final long flagBit20 = 0x100000;
    public static final long flagBit19 = 0x80000;
    public static final long flagBit18 = 0x40000;
    public static final long flagBit17 = 0x20000;
    public static final long flagBit16 = 0x10000;
    public static final long flagBit9 = 0x200;
    /** 
     Reserved.
    */
    public static final long flagBit8 = 0x100;
    /** 
     Reserved.
    */
    public static final long flagBit7 = 0x80;
    public static final long flagBit6 = 0x40;
    public static final long flagBit5 = 0x20;
    public static final long flagBit4 = 0x10;
    public static final long flagBit3 = 0x8;
    public static final long flagBit2 = 0x4;
    public static final long flagBit1 = 0x2;
    public static final long flagBit0 = 0x1;

    private LineFormatFlags() {
    }

    static
    {
        // register runs when the class is initialized, handing over a descriptor built for this
        // class with Long as the value type.
        register(new LineFormatFlagsDescriptor(LineFormatFlags.class, Long.class));
    }
}
