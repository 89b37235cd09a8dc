/*
 * Defines the image formats a vCard photo or logo can declare as plain int constants from 0 to 15
 * rather than Java enum values. It registers them with the library Enum system when the class
 * loads, so that the Enum helpers can find them by type.
 */
package com.aspose.email;

/**
 * Photo/logo types.
 */
public final class VCardPhotoType extends com.aspose.email.system.Enum {
    /**
     * Values are consecutive ordinals, not bit flags, so one int holds a single format, and code
     * that compares them must test equality rather than apply a mask.
     */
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

    static {
        // Runs once at class load; each addConstant pairs a name with the long value of the
        // matching field above, 16 in all, and SimpleEnum registers them as single values rather
        // than combinable flags.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 7L);
                addConstant(zblm.a(new byte[]{}), 8L);
                addConstant("", 9L);
                addConstant(zblm.a(new byte[]{}), 10L);
                addConstant(zblm.a(new byte[]{}), 11L);
                addConstant(zblm.a(new byte[]{}), 12L);
                addConstant(zblm.a(new byte[]{}), 13L);
                addConstant(zblm.a(new byte[]{}), 14L);
                addConstant(zblm.a(new byte[]{}), 15L);
            }
        });
    }
}
