/*
 * Registers a byte-backed enum with five constants: -1 and 90 through 93. The private constructor
 * means it is only used through the registry.
 */
package com.aspose.email;

final class Socks4Status extends com.aspose.email.system.Enum
{

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Socks4Status.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 90L);
				addConstant(StringDecoder.decode(new byte[]{}), 91L);
				addConstant(StringDecoder.decode(new byte[]{}), 92L);
				addConstant(StringDecoder.decode(new byte[]{}), 93L);
			}
		});
	}

	private Socks4Status() {}

}
