/*
 * Defines four int constants, MODE_0 to MODE_3, in a class that cannot be instantiated; its static
 * block registers a type with EnumUtil.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.runtime.system.EnumUtil;

/**
 Specifies color mode.
 */
public final class ColorMode extends EnumUtil
{
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	static
	{
		EnumUtil.register(new UpsamplerType(ColorMode.class, Integer.class));
	}
	private ColorMode()
	{
	}
}
