package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class NumericCodes extends Enum$SimpleEnum
{
	/**
	 * Registers thirteen constants with the enum base class, each name taken from
	 * ConstantNames.decode.
	 */
	NumericCodes(Class clazz, Class facade)
	{
		super(clazz, facade);
		// Constants are added in ascending value order from -1 to 10, with no 7, then the two
		// large values.
		addConstant(ConstantNames.decode(""), -1L);
		addConstant(ConstantNames.decode(""), 0L);
		addConstant(ConstantNames.decode(""), 1L);
		addConstant(ConstantNames.decode(""), 2L);
		addConstant(ConstantNames.decode(""), 3L);
		addConstant(ConstantNames.decode(""), 4L);
		addConstant(ConstantNames.decode(""), 5L);
		addConstant(ConstantNames.decode(""), 6L);
		addConstant(ConstantNames.decode(""), 8L);
		addConstant(ConstantNames.decode(""), 9L);
		addConstant(ConstantNames.decode(""), 10L);
		addConstant(ConstantNames.decode(""), 32844L);
		addConstant(ConstantNames.decode(""), 32845L);
	}
}
