package com.aspose.email;

/** 
 <p>Specifies image format of the MAPI contact photo data.</p>
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
	/** 
	 Not defined.
	*/
	public static final int Undefined = -1;

	/** 
	 Jpeg format.
	*/
	public static final int Jpeg = 0;

	/** 
	 Gif format.
	*/
	public static final int Gif = 1;

	/** 
	 Wmf format.
	*/
	public static final int Wmf = 2;

	/** 
	 Bmp format.
	*/
	public static final int Bmp = 3;

	/** 
	 Tiff format.
	*/
	public static final int Tiff = 4;

	static
	{
		com.aspose.email.system.Enum.register(new EnumDescriptor(MapiContactPhotoImageFormat.class, Integer.class));
	}

	private MapiContactPhotoImageFormat()
	{
	}
}
