/*
 * A simple enum that registers three constants with the values 0, 1 and 2, named by strings from
 * StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ImapConstantEnum extends Enum.SimpleEnum
{
	ImapConstantEnum(Class type, Class valueType)
	{
		super(type, valueType);
		addConstant(StringDecoder.decode(new byte[] {}), 0l);
		addConstant(StringDecoder.decode(new byte[] {}), 1l);
		addConstant(StringDecoder.decode(new byte[] {}), 2l);
	}
}
