package com.aspose.email;

/**
* Contains all the vCard photo types supported by vCard specifications.
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum
{
    /**
    * GIF image format
    */
    public static final int GIF = 0;
    /**
    * CGM format
    */
    public static final int CGM = 1;
    /**
    * Microsoft Windows metafile image
    */
    public static final int WMF = 2;
    /**
    * BMP image format
    */
    public static final int BMP = 3;
    /**
    * MET metafile format
    */
    public static final int MET = 4;
    /**
    * PMB
    */
    public static final int PMB = 5;
    /**
    * DIB Win32 image format
    */
    public static final int DIB = 6;
    /**
    * QuickDraw/PICT picture
    */
    public static final int PICT = 7;
    /**
    * TIFF image format
    */
    public static final int TIFF = 8;
    /**
    * Adobe Postscript language
    */
    public static final int PS = 9;
    /**
    * PDF
    */
    public static final int PDF = 10;
    /**
    * JPEG image format
    */
    public static final int JPEG = 11;
    /**
    * MPEG digital video format
    */
    public static final int MPEG = 12;
    /**
    * MPEG-2 digital video format
    */
    public static final int MPEG2 = 13;
    /**
    * AVI (Audio Video Interleaved) video format
    */
    public static final int AVI = 14;
    /**
    * QuickTime movie format
    */
    public static final int QTIME = 15;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(VCardPhotoType.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[] {}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 3L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 4L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 5L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 6L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 7L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 8L);
                addConstant("", 9L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 10L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 11L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 12L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 13L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 14L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 15L);
            }
        });
    }
}
