package com.aspose.email;

/// 
/// Specifies content type of the image data of the <see cref="MapiContactPhoto"/>.
/// 
public final class MapiContactPhotoImageFormat
{
    static
	{
		// Registers the names so Enum.getName can show these values in exception messages, as
		// toVCardPhotoType does. Each value here must match its int constant below.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class)
        {
            {
                addConstant("Undefined", -1L);
                addConstant("Jpeg", 0L);
                addConstant("Gif", 1L);
                addConstant("Wmf", 2L);
                addConstant("Bmp", 3L);
                addConstant("Tiff", 4L);
            }
        });
    }


    /// 
    /// Format is not specified.
    /// 
	public static final int Undefined = -1;
    /// 
    /// A JPEG image.
    /// 
	public static final int Jpeg = 0;
    /// 
    /// A GIF image.
    /// 
	public static final int Gif = 1;
    /// 
    /// A WMF image.
    /// 
	public static final int Wmf = 2;
    /// 
    /// A BMP image.
    /// 
	public static final int Bmp = 3;
    /// 
    /// A TIFF image.
    /// 
	public static final int Tiff = 4;

	private MapiContactPhotoImageFormat()
	{

	}	
}
