package com.aspose.email;

/**
Image format hint for <see cref="MapiContactPhoto"/>.
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
    /// Undefined image format.
    public final static int Undefined = -1;
    /// JPEG image format.
    public final static int Jpeg = 0;
    /// GIF image format.
    public final static int Gif = 1;
    /// WMF image format.
    public final static int Wmf = 2;
    /// BMP image format.
    public final static int Bmp = 3;
    /// TIFF image format.
    public final static int Tiff = 4;

    private MapiContactPhotoImageFormat() { }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class)
        {

			{
				addConstant(zblm.a(new byte[]{}), -1L);
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
				addConstant(zblm.a(new byte[]{}), 3L);
				addConstant(zblm.a(new byte[]{}), 4L);
			}
        });
        
    }
}
