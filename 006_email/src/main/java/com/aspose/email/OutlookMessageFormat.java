/*
 * Integer constants for ASCII or Unicode message format, registered with the Enum registry at
 * class load.
 */
package com.aspose.email;

public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
	
	public static final int ASCII = 0;
	public static final int Unicode = 1;
	
	static
	{
		com.aspose.email.system.Enum.register(new FormatEnum(OutlookMessageFormat.class, Integer.class));
	}
}
