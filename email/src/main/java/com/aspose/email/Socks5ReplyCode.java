package com.aspose.email;

/**
 * Socks 5 reply codes.
 *
 */
final class Socks5ReplyCode extends
		com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Socks5ReplyCode.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), -1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x01L); // general SOCKS server failure 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x02L); // connection not allowed by ruleset 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x03L); // Network unreachable 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x04L); // Host unreachable 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x05L); // Connection refused 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x06L); // TTL expired 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x07L); // Command not supported 
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x08L); // Address type not supported 
																											// 0x09 - 0xFF not assigned 
			}
		});
	}

	private Socks5ReplyCode()
	{
	}
}
