/*
 * Named int codes 0 through 10 for picture color modes. The private constructor leaves only the
 * static constants, and the static block registers a PictureColorModeType naming them with
 * EnumBase.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PictureColorMode extends EnumBase
{
	public static final int color = 0x00000000;
	public static final int automatic = 0x00000001;
	public static final int grayScale = 0x00000002;
	public static final int lightGrayScale = 0x00000003;
	public static final int inverseGray = 0x00000004;
	public static final int grayOutline = 0x00000005;
	public static final int blackTextLine = 0x00000006;
	public static final int highContrast = 0x00000007;
	public static final int black = 0x00000008;
	public static final int white = 0x00000009;
	public static final int dontShow = 0x0000000A;

	private PictureColorMode()
    {

	}

	static
	{
		EnumBase.register(new PictureColorModeType(PictureColorMode.class, Integer.class));
	}
}
