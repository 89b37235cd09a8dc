/*
 * Defines the two named property kinds, Numerical as 0 and String as 1, and registers both codes
 * with the Enum base at class load.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class NamedPropertyKind extends Enum
{
	/**
	 Numerical
*/
	public static final int Numerical = 0;
	/**
	 String
*/
	public static final int String = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(NamedPropertyKind.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}
}
