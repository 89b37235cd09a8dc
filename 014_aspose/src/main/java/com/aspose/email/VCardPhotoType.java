package com.aspose.email;

/**
 * Specifies the graphic image file type of the photo.
 */
public final class VCardPhotoType extends com.aspose.email.system.Enum {
    /**
     * Specifies the photo type as gif .
     */
    public static final int GIF = 0;
    /**
     * Specifies the photo type as CGM.
     */
    public static final int CGM = 1;
    /**
     * Specifies the photo type as WMF.
     */
    public static final int WMF = 2;
    /**
     * Specifies the photo type as BMP.
     */
    public static final int BMP = 3;
    /**
     * Specifies the photo type as Metfile.
     */
    public static final int MET = 4;
    /**
     * Specifies the photo type as PMB.
     */
    public static final int PMB = 5;
    /**
     * Specifies the photo type as DIB.
     */
    public static final int DIB = 6;
    /**
     * Specifies the photo type as PICT.
     */
    public static final int PICT = 7;
    /**
     * Specifies the photo type as TIFF.
     */
    public static final int TIFF = 8;
    /**
     * Specifies the photo type as PS.
     */
    public static final int PS = 9;
    /**
     * Specifies the photo type as PDF.
     */
    public static final int PDF = 10;
    /**
     * Specifies the photo type as JPEG.
     */
    public static final int JPEG = 11;
    /**
     * Specifies the photo type as MPEG.
     */
    public static final int MPEG = 12;
    /**
     * Specifies the photo type as MPEG 2.
     */
    public static final int MPEG2 = 13;
    /**
     * Specifies the photo type as AVI.
     */
    public static final int AVI = 14;
    /**
     * Specifies the photo type as Quick time.
     */
    public static final int QTIME = 15;
    /**
     * Specifies the photo type as PNG.
     */
    public static final int PNG = 16;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) GIF);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) CGM);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) WMF);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) BMP);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) MET);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) PMB);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) DIB);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) PICT);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) TIFF);
                addConstant("", (long) PS);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) PDF);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) JPEG);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) MPEG);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) MPEG2);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) AVI);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) QTIME);
                addConstant(StringDecoder.decodeString(new byte[]{}), (long) PNG);
            }
        });
    }
}
