/*
 * Lists rendering intent codes 0 to 3 and one four-character marker value as int constants. It
 * registers a RenderingIntent map for them when the class is initialized.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;

public final class RenderingIntent2 extends EnumUtil
{
	public static final int PERCEPTUAL = 0x00000000;

	public static final int RELATIVE_COLORIMETRIC = 0x00000001;

	public static final int SATURATION = 0x00000002;

	public static final int ABSOLUTE_COLORIMETRIC = 0x00000003;

	/**
	 * '????'
	 */
	public static final int MAX_BELOW_ONE =  0x3F3F3F3F;

	private RenderingIntent2()
	{
	}

	static
	{
		EnumUtil.register(new RenderingIntent(RenderingIntent2.class, Integer.class));
	}
}
