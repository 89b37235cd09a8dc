/*
 * Registers this class with Enum, paired with Byte, once at class initialization.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ByteEnumType extends Enum
{
	static
	{
		Enum.register(new Enum.SimpleEnum(ByteEnumType.class, Byte.class) {});
	}

	/**
	 * Private, so no code outside this class can create instances.
	 */
	private ByteEnumType()
	{
	}
}
