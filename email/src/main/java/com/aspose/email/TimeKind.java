/*
 * Registers three constants with the values -1, 0 and 2, in that order, with the SimpleEnum base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TimeKind extends Enum$SimpleEnum
{
	TimeKind(Class myType, Class valueType)
	{
		super(myType, valueType);
		addConstant(StringExtensions.newString(new byte[] {}), -1L);
		addConstant(StringExtensions.newString(new byte[] {}), 0L);
		addConstant(StringExtensions.newString(new byte[] {}), 2L);
	}
}
