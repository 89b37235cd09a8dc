/*
 * Registers thirteen constants on the Enum$SimpleEnum base, with names from
 * AesStringDecoder.decryptString: -1 through 6, then 8, 9 and 10, then 32844 and 32845.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SignedCodeEnum extends Enum$SimpleEnum
{

	SignedCodeEnum(Class class1, Class class2)
	{
		super(class1, class2);
		// The names depend on the caller, here this constructor, because decryptString hashes the
		// calling class and method name.
		super.addConstant(AesStringDecoder.decryptString(""), -1L);
		super.addConstant(AesStringDecoder.decryptString(""), 0L);
		super.addConstant(AesStringDecoder.decryptString(""), 1L);
		super.addConstant(AesStringDecoder.decryptString(""), 2L);
		super.addConstant(AesStringDecoder.decryptString(""), 3L);
		super.addConstant(AesStringDecoder.decryptString(""), 4L);
		super.addConstant(AesStringDecoder.decryptString(""), 5L);
		super.addConstant(AesStringDecoder.decryptString(""), 6L);
		// The values skip 7 here, so the constants do not form one contiguous run.
		super.addConstant(AesStringDecoder.decryptString(""), 8L);
		super.addConstant(AesStringDecoder.decryptString(""), 9L);
		super.addConstant(AesStringDecoder.decryptString(""), 10L);
		super.addConstant(AesStringDecoder.decryptString(""), 32844L);
		super.addConstant(AesStringDecoder.decryptString(""), 32845L);
	}
}
