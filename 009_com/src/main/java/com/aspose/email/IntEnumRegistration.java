package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.system.EnumBase;

/**
 * Registers the constants of this enum type with integer values.
 */

final class IntEnumRegistration extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnum(IntEnumRegistration.class, Integer.class)
		{
		{
			addConstant(EncodedStrings.decode(new byte[]{}), 0L);
			addConstant(EncodedStrings.decode(new byte[]{}), 1L);
			addConstant(EncodedStrings.decode(new byte[]{}), 2L);
  		}
		});
	}

	private IntEnumRegistration()
	{

	}
}
