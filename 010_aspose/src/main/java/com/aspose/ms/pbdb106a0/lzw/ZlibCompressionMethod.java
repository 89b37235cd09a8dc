/*
 * Integer constants for the compression methods, DEFLATE 8 and RESERVED 15, with names registered
 * when the class loads.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Specifies the compression method

 */
final class ZlibCompressionMethod extends EnumBase
{
    public static final int RESERVED = 15;
    public static final int DEFLATE = 8;

    static
    {
        EnumBase.register(new ZlibCompressionMethodValues(ZlibCompressionMethod.class, Integer.class));
    }

    private ZlibCompressionMethod()
    {
    }
}
