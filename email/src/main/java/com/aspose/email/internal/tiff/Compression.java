package com.aspose.email.internal.tiff;

/**
 * TIFF compression schemes (tag 259 values).
 */
public final class Compression extends com.aspose.email.system.Enum
{
    private Compression()
    {
    }

    /** No compression. */
    public static final int None = 1;

    /** CCITT modified Huffman run-length encoding. */
    public static final int CcittRle = 2;

    /** CCITT Group 3 fax encoding. */
    public static final int CcittFax3 = 3;

    /** CCITT Group 4 fax encoding. */
    public static final int CcittFax4 = 4;

    /** Lempel-Ziv-Welch encoding. */
    public static final int Lzw = 5;

    /** Old-style JPEG (TIFF 6.0). */
    public static final int OJpeg = 6;

    /** JPEG (Technical Note 2). */
    public static final int Jpeg = 7;

    /** PackBits run-length encoding. */
    public static final int PackBits = 32773;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Compression.class, Integer.class)
        {{
            addConstant("None", None);
            addConstant("CcittRle", CcittRle);
            addConstant("CcittFax3", CcittFax3);
            addConstant("CcittFax4", CcittFax4);
            addConstant("Lzw", Lzw);
            addConstant("OJpeg", OJpeg);
            addConstant("Jpeg", Jpeg);
            addConstant("PackBits", PackBits);
        }});
    }
}
