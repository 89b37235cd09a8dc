/*
 * Simple enum type that registers two decoded constant names, with values 0 and 1, for its owner
 * class.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TwoStateEnum2 extends Enum$SimpleEnum
{

	TwoStateEnum2(Class ownerclTypee, Class vTypee)
	{
		super(ownerclTypee, vTypee);
		addConstant(StringDecoder.decode(new byte[]
			{}), ((long)0));
		addConstant(StringDecoder.decode(new byte[]
			{}), ((long)1));
	}
}
