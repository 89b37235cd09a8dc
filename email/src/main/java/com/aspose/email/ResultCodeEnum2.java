/*
 * Enum description that registers five constants with the values -1, 0, 1, 2 and 3, each named by
 * an EncodedStrings.decode result.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ResultCodeEnum2 extends Enum$SimpleEnum
{
	
	ResultCodeEnum2(java.lang.Class enumType, java.lang.Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant(EncodedStrings.decode(new byte[]{}), -1L);
		addConstant(EncodedStrings.decode(new byte[]{}), 0L);
		addConstant(EncodedStrings.decode(new byte[]{}), 1L);
		addConstant(EncodedStrings.decode(new byte[]{}), 2L);
		addConstant(EncodedStrings.decode(new byte[]{}), 3L);
	}
	
}
