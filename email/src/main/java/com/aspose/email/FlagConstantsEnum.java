/*
 * Registers four named flag constants with values 0, 1, 2 and 4, so the nonzero ones occupy
 * distinct bits and can be combined.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlagConstantsEnum extends Enum$FlaggedEnum
{
	//region Constructor
	FlagConstantsEnum(Class par1, Class par2)
	{
		super(par1, par2);
		addConstant(StringDecoder.decode(new byte[]{}),(long)(0));
		addConstant(StringDecoder.decode(new byte[]{}),(long)(1));
		addConstant(StringDecoder.decode(new byte[]{}),(long)(2));
		addConstant(StringDecoder.decode(new byte[]{}),(long)(4));
	}

	//endregion
}
