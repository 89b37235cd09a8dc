/*
 * Registers StatusCode with the enum registry as a simple enum with Integer values, adding seven
 * named constants valued 16, 17, 20, 41, 43, 48 and 51; the private constructor prevents
 * instances.
 */
package com.aspose.email;

/** 
 The  enum  of status codes.
*/
final class StatusCode extends com.aspose.email.system.Enum
{
	private StatusCode()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StatusCode.class, Integer.class)
		{{
				addConstant(StringDecoder.decode(new byte[] {}), 16L);
				addConstant(StringDecoder.decode(new byte[] {}), 17L);
				addConstant(StringDecoder.decode(new byte[] {}), 20L);
				addConstant(StringDecoder.decode(new byte[] {}), 41L);
				addConstant(StringDecoder.decode(new byte[] {}), 43L);
				addConstant(StringDecoder.decode(new byte[] {}), 48L);
				addConstant(StringDecoder.decode(new byte[] {}), 51L);
			}
		});
	}
}
