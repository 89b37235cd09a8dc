/*
 * Defines the constants of a flagged enum: zero plus seven single-bit values from 1 to 64, so any
 * combination of them lies between 0 and 127.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ContactPropertyFlags extends Enum.FlaggedEnum
{
	ContactPropertyFlags(Class cls, Class valueType)
	{
		super(cls, valueType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 4L);
		addConstant(StringDecoder.decode(new byte[]{}), 8L);
		addConstant(StringDecoder.decode(new byte[]{}), 16L);
		addConstant(StringDecoder.decode(new byte[]{}), 32L);
		addConstant(StringDecoder.decode(new byte[]{}), 64L);
	}
}
