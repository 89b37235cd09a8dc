/*
 * Enum-like holder that registers four named byte-backed constants, valued 0 to 3, with the shared
 * Enum registry when the class is initialized. The private constructor prevents any instances.
 */
package com.aspose.email;

/**
 Token categories.
 
*/
final class TokenKind extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TokenKind.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), (long)3);
				addConstant(StringDecoder.decodeString(new byte[]{}), (long)1);
				addConstant(StringDecoder.decodeString(new byte[]{}), (long)0);
				addConstant(StringDecoder.decodeString(new byte[]{}), (long)2);
			}
		});
	};
	
	private TokenKind()
	{
	}
}
