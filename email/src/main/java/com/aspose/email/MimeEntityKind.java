/*
 * Defines an Integer-backed enumeration whose six constants, valued -1 through 4, are registered
 * with the shared Enum registry once, when the class loads.
 */
package com.aspose.email;

final class MimeEntityKind extends com.aspose.email.system.Enum
{
	static
	{
		// SimpleEnum binds these constants to MimeEntityKind with Integer as the underlying value
		// type.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MimeEntityKind.class, Integer.class)
			{
				{
					// ByteStringDecoder produces each constant's name, which is paired with the
					// numeric value beside it.
					addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
					addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
					addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
					addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
					addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
					addConstant(ByteStringDecoder.decode(new byte[]{}), -1L);
				}
			});
	}

	public MimeEntityKind()
	{
	}
}
