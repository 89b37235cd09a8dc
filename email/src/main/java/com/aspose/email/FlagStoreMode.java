/*
 * Registers an enum of three constants with the values 0, 1 and 2 under decoded names; the private
 * constructor blocks instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FlagStoreMode extends Enum
{
	private FlagStoreMode() {}

	static 
	{
		// Registration runs once, when the class is first initialized.
		Enum.register(new SimpleEnum(FlagStoreMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), (long)0);
				addConstant(StringDecoder.decode(new byte[]{}), (long)1);
				addConstant(StringDecoder.decode(new byte[]{}), (long)2);
			}
		});
	}
}
