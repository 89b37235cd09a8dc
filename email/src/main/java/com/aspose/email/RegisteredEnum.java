/*
 * Registers FlaggedConstants for this class over Byte when the class is loaded.
 */
package com.aspose.email;

final class RegisteredEnum extends com.aspose.email.system.Enum
{
	private RegisteredEnum()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedConstants(RegisteredEnum.class, java.lang.Byte.class));
	}
}
