/*
 * Registers thirteen constants with the values 0 through 12, in ascending order, on the
 * Enum$SimpleEnum base, each named by a string that EnumNameDecoder.decode returns.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class IndexedEnum extends Enum$SimpleEnum
{

	/**
	 * class1 and class2 go unchanged to the base constructor before any constant is added.
	 */
	IndexedEnum(Class class1, Class class2)
	{
		super(class1, class2);
		super.addConstant(EnumNameDecoder.decode(""), 0L);
		super.addConstant(EnumNameDecoder.decode(""), 1L);
		super.addConstant(EnumNameDecoder.decode(""), 2L);
		super.addConstant(EnumNameDecoder.decode(""), 3L);
		super.addConstant(EnumNameDecoder.decode(""), 4L);
		super.addConstant(EnumNameDecoder.decode(""), 5L);
		super.addConstant(EnumNameDecoder.decode(""), 6L);
		super.addConstant(EnumNameDecoder.decode(""), 7L);
		super.addConstant(EnumNameDecoder.decode(""), 8L);
		super.addConstant(EnumNameDecoder.decode(""), 9L);
		super.addConstant(EnumNameDecoder.decode(""), 10L);
		super.addConstant(EnumNameDecoder.decode(""), 11L);
		super.addConstant(EnumNameDecoder.decode(""), 12L);
	}
}
