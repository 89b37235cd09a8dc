package com.aspose.ms.drawing.core.imaging;

import com.aspose.slides.internal.system.EnumUtil;

/**
    Defines dithering methods.
*/
public final class DitheringMethod extends EnumUtil
{
	/**
	    No dithering.
	*/
	public static final int NONE = 0;
	/**
	    The Floyd-Steinberg dithering algorithm is used.
	*/
	public static final int FLOYD_STEINBERG = 1;
	
	/**
	 * Pairs each constant with its name in DitheringMethodRegistry; the two lists must stay in
	 * step.
	 */
	static
	{
		EnumUtil.register(new DitheringMethodRegistry(DitheringMethod.class, Integer.class));
	}
	
	private DitheringMethod()
	{
	}
}
