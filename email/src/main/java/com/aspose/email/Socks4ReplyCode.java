package com.aspose.email;

/**
 * Socks 4 reply codes.
 * 0x5A request granted
 * 0x5B request rejected or failed
 * 0x5C request rejected becasue SOCKS server cannot connect to
 * identd on the client
 * 0x5D request rejected because the client program and identd
 * report different user-ids
 *
 */
final class Socks4ReplyCode extends
		com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Socks4ReplyCode.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), -1L);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x5AL);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x5BL);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x5CL);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0x5DL);
			}
		});
	}

	private Socks4ReplyCode()
	{
	}
}
