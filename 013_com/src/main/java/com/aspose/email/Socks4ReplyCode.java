/*
 * Registers Socks4ReplyCode as a byte-valued enum with five constants: the four SOCKS4 reply bytes
 * 90 to 93 and -1, which lies outside that range and equals the starting reply code in
 * SocksV4ConnectRequest.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks4ReplyCode extends Enum
{
	
	static
	{
	
			Enum.register(new Enum.SimpleEnum(Socks4ReplyCode.class, Byte.class)
		{{
			addConstant(ByteStringHelper.decode(new byte[] {}), -1);
			addConstant(ByteStringHelper.decode(new byte[] {}), 90);
			addConstant(ByteStringHelper.decode(new byte[] {}), 91);
			addConstant(ByteStringHelper.decode(new byte[] {}), 92);
			addConstant(ByteStringHelper.decode(new byte[] {}), 93);
		}});
	
	}
	
	private Socks4ReplyCode()
	{
	}
}
