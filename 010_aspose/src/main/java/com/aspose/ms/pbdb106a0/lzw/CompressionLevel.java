package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Specifies the compression level to be used

 */
final class CompressionLevel extends EnumBase
{
    /**
     Lowest compression
     */
    public static final int LOWEST = 0;
    /**
     Low compression
     */
    public static final int LOW = 1;
    /**
     Default compression
     */
    public static final int DEFAULT = 2;
    /**
     High compression
     */
    public static final int HIGH = 3;

    /**
     * The static block registers names for the four levels. ZlibStreamWriter maps 0..3 to deflate
     * levels.
     */
    static
    {
        EnumBase.register(new CompressionLevelValues(CompressionLevel.class, Integer.class));
    }

    private CompressionLevel()
    {
    }
}
