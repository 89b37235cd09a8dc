/*
 * Registers three constants with the values 0, 1 and 2 on the Enum$SimpleEnum base, named by
 * AesStringDecoder.decryptString.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ZeroBasedEnum extends Enum$SimpleEnum
{

	ZeroBasedEnum(Class class1, Class class2)
	{
		super(class1, class2);
		super.addConstant(AesStringDecoder.decryptString(""), 0L);
		super.addConstant(AesStringDecoder.decryptString(""), 1L);
		super.addConstant(AesStringDecoder.decryptString(""), 2L);
	}
}
