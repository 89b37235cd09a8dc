/*
 * Registers the four rendering intents as Integer constants 0 to 3, plus an Undefined value
 * outside that range.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.Enum;

public final class RenderingIntent extends Enum
{
	static
	{
		register(new Enum.SimpleEnum(RenderingIntent.class, Integer.class)
		{
			{
				addConstant("Perceptual", 0);
				addConstant("RelativeColorimetric", 1);
				addConstant("Saturation", 2);
				addConstant("AbsoluteColorimetric", 3);
				addConstant("Undefined", 0x3F3F3F3F);
			}
		});
	}
	
	private RenderingIntent()
	{
	}
}
