/*
 * Registers two constants, valued 1 and 2, whose names StringCipher decrypts using this class and
 * constructor as key.
 */
package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class LevelCodes extends Enum$SimpleEnum
{
	LevelCodes(Class clazz, Class facade)
	{
		super(clazz, facade);
		addConstant(StringCipher.decrypt(""), 1L);
		addConstant(StringCipher.decrypt(""), 2L);
	}
}
