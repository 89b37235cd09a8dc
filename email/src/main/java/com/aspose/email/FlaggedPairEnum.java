/*
 * Defines a flags enum whose two constants, 1 and 2, are separate single bits that can be set
 * together.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedPairEnum extends Enum$FlaggedEnum
{
	FlaggedPairEnum(java.lang.Class onwerType, java.lang.Class primType)
	{
		super(onwerType, primType);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
	}
}
