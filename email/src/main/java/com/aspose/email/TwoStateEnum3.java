/*
 * Defines a simple, non-flag enum with two constants valued 0 and 1, named at run time by
 * StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TwoStateEnum3 extends Enum$SimpleEnum
{
	TwoStateEnum3(java.lang.Class onwerType, java.lang.Class primType)
	{
		super(onwerType, primType);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
	}
}
