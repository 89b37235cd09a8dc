/*
 * Defines the integer image-format codes used by MapiContactPhoto, with Undefined as -1 for an
 * unknown or undetected format, and registers a name for each code so EnumExtensions can turn it
 * into text.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Image file format.
 * This class cannot be inherited.
 */
public final class MapiContactPhotoImageFormat extends Enum
{
    private MapiContactPhotoImageFormat()
    {
    }

    public static final int Undefined = -1;
    public static final int Jpeg = 0;
    public static final int Gif = 1;
    public static final int Wmf = 2;
    public static final int Bmp = 3;
    public static final int Tiff = 4;

    static
    {
        // Registration runs once when the class loads; each new code needs its own addConstant
        // line here to be registered.
        Enum.register(new SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), Undefined);

                addConstant(StringDecoder.decode(new byte[] {}), Jpeg);

                addConstant(StringDecoder.decode(new byte[] {}), Gif);

                addConstant(StringDecoder.decode(new byte[] {}), Wmf);

                addConstant(StringDecoder.decode(new byte[] {}), Bmp);

                addConstant(StringDecoder.decode(new byte[] {}), Tiff);
            }
        });
    }
}
