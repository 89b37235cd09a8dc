/*
 * Registers two constants, valued 1 and 2, with names from EnumNameDecoder once the base
 * constructor has run.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PairEnum extends Enum$SimpleEnum
{

	PairEnum(Class class1, Class class2)
	{
		super(class1, class2);
		super.addConstant(EnumNameDecoder.decode(""), 1L);
		super.addConstant(EnumNameDecoder.decode(""), 2L);
	}
}
