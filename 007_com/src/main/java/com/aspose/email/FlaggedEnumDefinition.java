/*
 * Defines a flagged enum for the given types with two named constants, valued 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FlaggedEnumDefinition extends Enum.FlaggedEnum
{
	FlaggedEnumDefinition(Class enumType, Class type)
	{
		super(enumType, type);
		addConstant(StringDecoder.decode(new byte[] {}), 0L);
		addConstant(StringDecoder.decode(new byte[] {}), 1L);
	}
}
