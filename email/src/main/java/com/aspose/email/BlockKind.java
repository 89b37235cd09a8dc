/*
 * Declares an Integer-backed enumeration of two constants, valued 1 and 2, registered once when
 * the class initializes.
 */
package com.aspose.email;

final class BlockKind extends com.aspose.email.system.Enum
{
	static
	{
        register(new com.aspose.email.system.Enum.SimpleEnum(BlockKind.class, Integer.class) {
            { addConstant(StringDecoder.decode(new byte[]{}), 1L); addConstant(StringDecoder.decode(new byte[]{}), 2L); }
        });
	}

	private BlockKind()
	{
	}
}
