/*
 * Registers a flags enumeration with a zero constant and six constants that each fill two adjacent
 * bits, from bits 2–3 (12) to bits 12–13 (12288); the pairs don't overlap.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BitPairEnum extends Enum$FlaggedEnum
{
	BitPairEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant(zbfa.a(new byte[]{}), 0L);
		addConstant(zbfa.a(new byte[]{}), 12L);
		addConstant(zbfa.a(new byte[]{}), 48L);
		addConstant(zbfa.a(new byte[]{}), 192L);
		addConstant(zbfa.a(new byte[]{}), 768L);
		addConstant(zbfa.a(new byte[]{}), 3072L);
		addConstant(zbfa.a(new byte[]{}), 12288L);
	}
}
