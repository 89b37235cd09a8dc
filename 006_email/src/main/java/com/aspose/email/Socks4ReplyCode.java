/*
 * Registers Socks4ReplyCodeValues as this enum's constant table, with byte-typed values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class Socks4ReplyCode extends Enum 
{
	static 
	{
		Enum.register(new Socks4ReplyCodeValues(Socks4ReplyCode.class, Byte.class));
	}
	
	private Socks4ReplyCode()
	{
	}
}
