/*
 * Registers twenty-four constants on the Enum$SimpleEnum base, naming each from
 * AesStringDecoder.decryptString, which keys its result on this constructor as the caller. The
 * values are 1 through 7, then eleven values from 32766 to 32946, then 8, then five more from
 * 32947 to 34712.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SparseCodeEnum extends Enum$SimpleEnum
{

	SparseCodeEnum(Class class1, Class class2)
	{
		super(class1, class2);
		super.addConstant(AesStringDecoder.decryptString(""), 1L);
		super.addConstant(AesStringDecoder.decryptString(""), 2L);
		super.addConstant(AesStringDecoder.decryptString(""), 3L);
		super.addConstant(AesStringDecoder.decryptString(""), 4L);
		super.addConstant(AesStringDecoder.decryptString(""), 5L);
		super.addConstant(AesStringDecoder.decryptString(""), 6L);
		super.addConstant(AesStringDecoder.decryptString(""), 7L);
		// The values jump from 7 to 32766 here.
		super.addConstant(AesStringDecoder.decryptString(""), 32766L);
		super.addConstant(AesStringDecoder.decryptString(""), 32771L);
		super.addConstant(AesStringDecoder.decryptString(""), 32773L);
		super.addConstant(AesStringDecoder.decryptString(""), 32809L);
		super.addConstant(AesStringDecoder.decryptString(""), 32895L);
		super.addConstant(AesStringDecoder.decryptString(""), 32896L);
		super.addConstant(AesStringDecoder.decryptString(""), 32897L);
		super.addConstant(AesStringDecoder.decryptString(""), 32898L);
		super.addConstant(AesStringDecoder.decryptString(""), 32908L);
		super.addConstant(AesStringDecoder.decryptString(""), 32909L);
		super.addConstant(AesStringDecoder.decryptString(""), 32946L);
		// Value 8 is registered after 32946 rather than after 7, so the order of registration is
		// not numeric order.
		super.addConstant(AesStringDecoder.decryptString(""), 8L);
		super.addConstant(AesStringDecoder.decryptString(""), 32947L);
		super.addConstant(AesStringDecoder.decryptString(""), 34661L);
		super.addConstant(AesStringDecoder.decryptString(""), 34676L);
		super.addConstant(AesStringDecoder.decryptString(""), 34677L);
		super.addConstant(AesStringDecoder.decryptString(""), 34712L);
	}
}
