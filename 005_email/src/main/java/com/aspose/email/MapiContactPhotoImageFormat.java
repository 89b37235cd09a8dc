/*
 * Declares the integer codes for a contact photo's image format, -1 for undefined and 0 to 4 for
 * Jpeg, Gif, Wmf, Bmp and Tiff, and registers them once at class load.
 */
package com.aspose.email;

public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
    public static final int Undefined = -1;

    public static final int Jpeg = 0;

    public static final int Gif = 1;

    public static final int Wmf = 2;

    public static final int Bmp = 3;

    public static final int Tiff = 4;

    static
    {
        // Each addConstant pairs a name with the same number as the field above it, given as a
        // long, so both lists must change together.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[] {}), -1L);
                addConstant(EncodedStrings.decode(new byte[] {}), 0L);
                addConstant(EncodedStrings.decode(new byte[] {}), 1L);
                addConstant(EncodedStrings.decode(new byte[] {}), 2L);
                addConstant(EncodedStrings.decode(new byte[] {}), 3L);
                addConstant(EncodedStrings.decode(new byte[] {}), 4L);
            }
        });
    }


    private MapiContactPhotoImageFormat()
    {
    }
}
