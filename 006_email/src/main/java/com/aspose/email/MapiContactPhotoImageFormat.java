/*
 * Integer codes for contact photo formats, with -1 meaning Undefined; the static block registers
 * them with Enum at class load so EnumExtensions.toString can name a code.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiContactPhotoImageFormat extends Enum
{
	private MapiContactPhotoImageFormat()
	{
	}

	public final static int Undefined = -1;
	public final static int Jpeg = 0;
	public final static int Gif = 1;
	public final static int Bmp = 3;
	public final static int Tiff = 4;
	public final static int Wmf = 2;

	static
	{
		Enum.register(new MapiContactPhotoImageFormatEnum(MapiContactPhotoImageFormat.class, Integer.class));
	}

}
