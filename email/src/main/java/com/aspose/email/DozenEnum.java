/*
 * Defines a simple, non-flag enum for the given owner and primitive types, with twelve constants
 * valued 0 through 11 in order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class DozenEnum extends Enum$SimpleEnum
{
	DozenEnum(java.lang.Class onwerType, java.lang.Class primType)
	{
		super(onwerType, primType);
		// Names are produced at run time by StringDecoder, and each value equals its position in
		// the list.
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
		addConstant(StringDecoder.decode(new byte[] {}), 4);
		addConstant(StringDecoder.decode(new byte[] {}), 5);
		addConstant(StringDecoder.decode(new byte[] {}), 6);
		addConstant(StringDecoder.decode(new byte[] {}), 7);
		addConstant(StringDecoder.decode(new byte[] {}), 8);
		addConstant(StringDecoder.decode(new byte[] {}), 9);
		addConstant(StringDecoder.decode(new byte[] {}), 10);
		addConstant(StringDecoder.decode(new byte[] {}), 11);
	}
}
