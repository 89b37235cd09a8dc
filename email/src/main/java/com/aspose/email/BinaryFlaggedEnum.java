/*
 * Registers two single-bit flag values, 1 and 2, with the flagged-enum base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BinaryFlaggedEnum extends Enum$FlaggedEnum
{
	BinaryFlaggedEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 1L);
		addConstant((beg.a(new byte[]{})), 2L);
	}
}
