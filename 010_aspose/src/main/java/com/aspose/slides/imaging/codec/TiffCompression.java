/*
 * Integer codes for the compression schemes a TIFF page may use, registered with EnumBase through
 * CompressionInfo when the class loads; TiffPageReader compares its compression tag against them.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TiffCompression extends EnumBase
{
    public static final int uncompressed = 1;

    public static final int huffman = 2;

    public static final int lzw = 5;

    public static final int t4 = 0x00000003;

    public static final int t6 = 0x00000004;

    public static final int jpeg = 0x00000006;

    public static final int packBits = 0x00008005;

    private TiffCompression()
    {
    }

    static
    {
        EnumBase.register(new CompressionInfo(TiffCompression.class, Integer.class));
    }
}
