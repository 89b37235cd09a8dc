/*
 * Integer codes 0 to 4 for monochrome plus colour and grayscale formats at 4 and 8 bits,
 * registered with EnumUtil through PixelFormatRegistry.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.slides.internal.system.EnumUtil;

final class PixelFormat extends EnumUtil
{
	public static final int MONOCHROME = 0;
	public static final int COLOR_4_BIT = 1;
	public static final int GRAYSCALE_4_BIT = 2;
	public static final int COLOR_8_BIT = 3;
	public static final int GRAYSCALE_8_BIT = 4;
	
	static
	{
		EnumUtil.register(new PixelFormatRegistry(PixelFormat.class, Integer.class));
	}
	
	private PixelFormat()
	{
	}
}
