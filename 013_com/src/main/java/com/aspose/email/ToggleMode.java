/*
 * Registers with the Enum system an Integer-based enumeration of two constants, valued 0 and 1;
 * the type itself cannot be instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ToggleMode extends Enum
{
	static
	{
		Enum.register(new SimpleEnum(ToggleMode.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
			}
		});
	}

	private ToggleMode()
	{
	}
}
