package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SmallCodes extends Enum$SimpleEnum
{
	/**
	 * Registers two constants, valued 1 and 2, whose names come from ConstantNames.decode.
	 */
	SmallCodes(Class clazz, Class facade)
	{
		super(clazz, facade);
		addConstant(ConstantNames.decode(""), 1L);
		addConstant(ConstantNames.decode(""), 2L);
	}
}
