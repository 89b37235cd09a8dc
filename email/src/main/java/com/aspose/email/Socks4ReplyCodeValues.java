/*
 * Lists the SOCKS 4 reply code constants for Socks4ReplyCode: -1, plus the codes 90 to 93 that a
 * SOCKS 4 proxy sends in its reply.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks4ReplyCodeValues extends Enum.SimpleEnum
{
	Socks4ReplyCodeValues(Class cls, Class valueType)
	{
		super(cls, valueType);
		addConstant(StringDecoder.decode(new byte[]{}), -1L);
		addConstant(StringDecoder.decode(new byte[]{}), 90L);
		addConstant(StringDecoder.decode(new byte[]{}), 91L);
		addConstant(StringDecoder.decode(new byte[]{}), 92L);
		addConstant(StringDecoder.decode(new byte[]{}), 93L);
	}
}
