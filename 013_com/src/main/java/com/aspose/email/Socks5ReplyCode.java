/*
 * Registers Socks5ReplyCode as a byte-valued enum holding the SOCKS5 reply values 0 through 8 plus
 * -1, which lies outside that range and equals the starting reply code in SocksGreeting.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks5ReplyCode extends Enum
{
	
	static
	{
	
			// The registration runs once, when the class is first initialized.
			Enum.register(new Enum.SimpleEnum(Socks5ReplyCode.class, Byte.class)
		{{
			addConstant(ByteStringHelper.decode(new byte[] {}), -1);
			addConstant(ByteStringHelper.decode(new byte[] {}), 0);
			addConstant(ByteStringHelper.decode(new byte[] {}), 1);
			addConstant(ByteStringHelper.decode(new byte[] {}), 2);
			addConstant(ByteStringHelper.decode(new byte[] {}), 3);
			addConstant(ByteStringHelper.decode(new byte[] {}), 4);
			addConstant(ByteStringHelper.decode(new byte[] {}), 5);
			addConstant(ByteStringHelper.decode(new byte[] {}), 6);
			addConstant(ByteStringHelper.decode(new byte[] {}), 7);
			addConstant(ByteStringHelper.decode(new byte[] {}), 8);
		}});
	
	}
	
	/**
	 * The private constructor keeps other classes from creating instances, so the constants exist
	 * only through the registration above.
	 */
	private Socks5ReplyCode()
	{
	}
}
