/*
 * Defines the photo formats as int constants from 0 to 15, and its static block registers an entry
 * for this class with the Enum support. VCardPhoto checks these values with Enum.isDefined and
 * names them with EnumExtensions.toString. Each value equals the position of the matching name in
 * VCardPhoto's lookup.
 */
package com.aspose.email;

/**
 * The class controls MIME type of photo image.
 *
 *             
 */
public final class VCardPhotoType extends com.aspose.email.system.Enum
{
    public static final int GIF = 0;
    public static final int CGM = 1;
    public static final int WMF = 2;
    public static final int BMP = 3;
    public static final int MET = 4;
    public static final int PMB = 5;
    public static final int DIB = 6;
    public static final int PICT = 7;
    public static final int TIFF = 8;
    public static final int PS = 9;
    public static final int PDF = 10;
    public static final int JPEG = 11;
    public static final int MPEG = 12;
    public static final int MPEG2 = 13;
    public static final int AVI = 14;
    public static final int QTIME = 15;

    static
    {
        com.aspose.email.system.Enum.register(new VCardValueKind (VCardPhotoType.class, Integer.class));
    }
}
