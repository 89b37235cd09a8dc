package com.aspose.email.internal.tiff;

/**
 * TIFF photometric interpretations (tag 262 values).
 */
public final class Photometric extends com.aspose.email.system.Enum
{
    private Photometric()
    {
    }

    /** Bilevel or grayscale, 0 is white. */
    public static final int MinIsWhite = 0;

    /** Bilevel or grayscale, 0 is black. */
    public static final int MinIsBlack = 1;

    /** RGB. */
    public static final int Rgb = 2;

    /** Palette color. */
    public static final int Palette = 3;

    /** Transparency mask. */
    public static final int Mask = 4;

    /** Separated, usually CMYK. */
    public static final int Separated = 5;

    /** YCbCr. */
    public static final int YCbCr = 6;

    /** CIE L*a*b*. */
    public static final int CieLab = 8;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Photometric.class, Integer.class)
        {{
            addConstant("MinIsWhite", MinIsWhite);
            addConstant("MinIsBlack", MinIsBlack);
            addConstant("Rgb", Rgb);
            addConstant("Palette", Palette);
            addConstant("Mask", Mask);
            addConstant("Separated", Separated);
            addConstant("YCbCr", YCbCr);
            addConstant("CieLab", CieLab);
        }});
    }
}
