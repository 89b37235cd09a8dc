package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TripleCodes extends Enum$SimpleEnum
{
	/**
	 * Registers three constants, valued 1, 2 and 3, whose names StringCipher decrypts using this
	 * class and constructor as key.
	 */
	TripleCodes(Class clazz, Class facade)
	{
		super(clazz, facade);
		addConstant(StringCipher.decrypt(""), 1L);
		addConstant(StringCipher.decrypt(""), 2L);
		addConstant(StringCipher.decrypt(""), 3L);
	}
}
