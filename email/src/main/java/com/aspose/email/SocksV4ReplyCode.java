/*
 * Registers byte-typed constants with the SOCKS4 reply-code values 90 to 93, plus -1, the value
 * Socks5Handshake holds before a reply arrives.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SocksV4ReplyCode extends com.aspose.email.system.Enum
{
	static
	{
		Enum.register(new Enum.SimpleEnum(SocksV4ReplyCode.class, Byte.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), -1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 90L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 91L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 92L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 93L);
			}
		});
	}

	private SocksV4ReplyCode()
	{
	}
}
