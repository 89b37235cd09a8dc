/*
 * Declares a simple, non-flag enumeration with three constants valued 0, 1 and 2.
 */
package com.aspose.email;

final class SimpleContactType extends com.aspose.email.system.Enum.SimpleEnum
{
	SimpleContactType(Class type, Class underlyingType)
	{
		super(type, underlyingType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
