/*
 * Integer codes for TIFF photometric interpretations, registered with EnumBase through
 * PhotometricInfo when the class loads.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TiffPhotometric extends EnumBase
{
    public static final int whiteIsZero = 0;

    public static final int blackIsZero = 0x00000001;

    public static final int rgb = 0x00000002;

    public static final int palette = 0x00000003;

    public static final int transparencyMask = 0x00000004;

    public static final int cmyk = 0x00000005;

    public static final int yCbCr = 0x00000006;

    public static final int cieLab = 0x00000008;

    /**
     * TiffPageReader starts with this value, so a page without a photometric tag matches none of
     * its supported kinds.
     */
    public static final int unknown = 0x00007FFF;

    private TiffPhotometric()
    {
    }

    static
    {
        EnumBase.register(new PhotometricInfo(TiffPhotometric.class, Integer.class));
    }
}
