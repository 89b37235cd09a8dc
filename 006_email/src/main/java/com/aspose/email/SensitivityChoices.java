/*
 * Int constants for sensitivity levels. Normal through Confidential run from 0 to 3, and Undefined
 * is -1, below that range. The constants are registered with the Enum system when the class loads.
 */
package com.aspose.email;

public final class SensitivityChoices extends com.aspose.email.system.Enum
{
	public static final int Undefined = -1;
	public static final int Normal = 0;
	public static final int Personal = 1;
	public static final int Private = 2;
	public static final int Confidential = 3;

	private SensitivityChoices()
	{
		
	}
	static
	{
		com.aspose.email.system.Enum.register(new ResultCodeEnum2(SensitivityChoices.class, Integer.class)
		);
	}
}
