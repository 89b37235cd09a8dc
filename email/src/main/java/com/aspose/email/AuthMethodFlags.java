/*
 * Flag enum with two constants valued 1 and 2, which combine as 3.
 */
package com.aspose.email;

final class AuthMethodFlags extends com.aspose.email.system.Enum.FlaggedEnum
{
	AuthMethodFlags(Class enumType, Class intType)
	{
		super(enumType, intType);
		addConstant(StringUtils.decode(new byte[]{}), 1L);
		addConstant(StringUtils.decode(new byte[]{}), 2L);
	}
}
