/*
 * Integer constants for three strategies, 0 to 2, not instantiable; loading registers an
 * ImageCompressionType descriptor built for this class.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ZlibStrategy extends EnumBase
{
    public static final int DEFAULT_STRATEGY = 0;
    public static final int FILTERED = 1;
    public static final int HUFFMAN_ONLY = 2;

    static
    {
        EnumBase.register(new ImageCompressionType(ZlibStrategy.class, Integer.class));
    }

    private ZlibStrategy()
    {
    }
}
