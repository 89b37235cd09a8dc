/*
 * Registers nine named constants with the consecutive values 0 through 8 on a simple, non-flag
 * enum. Each name comes from StringDecoder, and both Class arguments pass straight to the base
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleConstantsEnum extends Enum$SimpleEnum
{
	//region Constructor
	SimpleConstantsEnum(Class par1, Class par2)
	{
		super(par1, par2);
		addConstant(StringDecoder.decode(new byte[]{}),(long)0);
		addConstant(StringDecoder.decode(new byte[]{}),(long)1);
		addConstant(StringDecoder.decode(new byte[]{}),(long)2);
		addConstant(StringDecoder.decode(new byte[]{}),(long)3);
		addConstant(StringDecoder.decode(new byte[]{}),(long)4);
		addConstant(StringDecoder.decode(new byte[]{}),(long)5);
		addConstant(StringDecoder.decode(new byte[]{}),(long)6);
		addConstant(StringDecoder.decode(new byte[]{}),(long)7);
		addConstant(StringDecoder.decode(new byte[]{}),(long)8);
	}

	//endregion
}
