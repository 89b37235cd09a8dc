/*
 * Lists the byte-valued constants for Socks5ReplyCode: -1, plus the codes 0 to 8 that a SOCKS 5
 * proxy returns in the second byte of its connect reply.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks5ReplyCodeValues extends Enum.SimpleEnum
{
	Socks5ReplyCodeValues(Class cls, Class valueType)
	{
		super(cls, valueType);
		// -1 equals the status Socks5ConnectCommand holds until execute reads a reply.
		addConstant(StringDecoder.decode(new byte[]{}), -1L);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
		addConstant(StringDecoder.decode(new byte[]{}), 4L);
		addConstant(StringDecoder.decode(new byte[]{}), 5L);
		addConstant(StringDecoder.decode(new byte[]{}), 6L);
		addConstant(StringDecoder.decode(new byte[]{}), 7L);
		addConstant(StringDecoder.decode(new byte[]{}), 8L);
	}
}
