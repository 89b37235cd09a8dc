/*
 * Registers Socks5ReplyCodeValues as this enum's constant table, with byte-typed values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks5ReplyCode extends Enum 
{
	static 
	{
		Enum.register(new Socks5ReplyCodeValues(Socks5ReplyCode.class, Byte.class));
	}
	
	private Socks5ReplyCode()
	{
	}
}
