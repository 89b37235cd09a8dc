/*
 * Registers ten single-bit flag values for a flagged enumeration, from 1 to 512, doubling each
 * time. Each uses its own bit, so together they cover every combination from 0 to 1023 without
 * overlap.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ExtendedFlaggedEnum extends Enum$FlaggedEnum
{
	ExtendedFlaggedEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 1L);
		addConstant((beg.a(new byte[]{})), 2L);
		addConstant((beg.a(new byte[]{})), 4L);
		addConstant((beg.a(new byte[]{})), 8L);
		addConstant((beg.a(new byte[]{})), 16L);
		addConstant((beg.a(new byte[]{})), 32L);
		addConstant((beg.a(new byte[]{})), 64L);
		addConstant((beg.a(new byte[]{})), 128L);
		addConstant((beg.a(new byte[]{})), 256L);
		addConstant((beg.a(new byte[]{})), 512L);
	}
}
