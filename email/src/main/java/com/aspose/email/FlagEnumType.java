/*
 * Flag enum of six constants: 0 plus the single bits 1, 2, 4, 8 and 128, which combine, e.g. 1 | 8
 * = 9.
 */
package com.aspose.email;

final class FlagEnumType extends com.aspose.email.system.Enum.FlaggedEnum
{
	FlagEnumType(Class enumType, Class intType)
	{
		super(enumType, intType);
		addConstant(StringUtils.decode(new byte[]{}), 0L);
		addConstant(StringUtils.decode(new byte[]{}), 1L);
		addConstant(StringUtils.decode(new byte[]{}), 2L);
		addConstant(StringUtils.decode(new byte[]{}), 4L);
		addConstant(StringUtils.decode(new byte[]{}), 8L);
		addConstant(StringUtils.decode(new byte[]{}), 128L);
	}
}
