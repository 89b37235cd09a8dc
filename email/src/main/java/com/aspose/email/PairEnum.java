/*
 * Registers two constants of a simple enum for the given owner and primitive types, with the
 * values 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PairEnum extends Enum$SimpleEnum
{
	PairEnum(java.lang.Class onwerType, java.lang.Class primType)
	{
		super(onwerType, primType);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
	}
}
