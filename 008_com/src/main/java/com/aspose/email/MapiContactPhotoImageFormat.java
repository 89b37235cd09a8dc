package com.aspose.email;

/**
 Specifies a format of a contact photo image.
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
    /**
     An unknown format.
    */
    public static final int Undefined = -1;
    /**
     A JPEG image.
    */
    public static final int Jpeg = 0;
    /**
     A GIF image.
    */
    public static final int Gif = 1;
    /**
     A WMF image.
    */
    public static final int Wmf = 2;
    /**
     A BMP image.
    */
    public static final int Bmp = 3;
    /**
     A TIFF image.
    */
    public static final int Tiff = 4;
    static
    {
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) 
                    {
                        {
                            addConstant(StringDecoder.decode(new byte[]{}), -1L); 
                            addConstant(StringDecoder.decode(new byte[]{}), 0L); 
                            addConstant(StringDecoder.decode(new byte[]{}), 1L); 
                            addConstant(StringDecoder.decode(new byte[]{}), 2L); 
                            addConstant(StringDecoder.decode(new byte[]{}), 3L); 
                            addConstant(StringDecoder.decode(new byte[]{}), 4L); 
                        }
                    });
        }
    }
    
    private MapiContactPhotoImageFormat()
    { 
    }
}
