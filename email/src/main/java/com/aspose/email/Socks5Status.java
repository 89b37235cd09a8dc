/*
 * Registers a byte-backed enum with ten constants: -1 and 0 through 8. The private constructor
 * means it is only used through the registry.
 */
package com.aspose.email;

final class Socks5Status extends com.aspose.email.system.Enum
{

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Socks5Status.class, Byte.class)
		{
			{
				// -1 is the value that Socks5NoAuthHandshake's status holds before run() assigns
				// it.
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
		});
	}

	private Socks5Status() {}

}
