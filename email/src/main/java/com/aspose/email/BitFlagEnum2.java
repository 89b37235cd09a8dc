/*
 * Registers a flags enumeration with a zero constant and seven single-bit constants from 1 to 64,
 * so values combine by bitwise OR and each bit can be tested alone.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BitFlagEnum2 extends Enum$FlaggedEnum
{
	BitFlagEnum2(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant(zbfa.a(new byte[]{}), 0L);
		addConstant(zbfa.a(new byte[]{}), 1L);
		addConstant(zbfa.a(new byte[]{}), 2L);
		addConstant(zbfa.a(new byte[]{}), 4L);
		addConstant(zbfa.a(new byte[]{}), 8L);
		addConstant(zbfa.a(new byte[]{}), 16L);
		addConstant(zbfa.a(new byte[]{}), 32L);
		addConstant(zbfa.a(new byte[]{}), 64L);
	}
}
