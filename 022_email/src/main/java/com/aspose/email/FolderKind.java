/*
 * Declares the two folder kinds as integer constants, Normal = 1 and Search = 2, and registers
 * them with the shared enum registry when the class loads.
 */
package com.aspose.email;

public final class FolderKind extends com.aspose.email.system.Enum
{
	public static final int Normal = 1;
	public static final int Search = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FolderKind.class, Integer.class)
				{{addConstant(StringDecoder.decode(new byte[]{}), 1L);addConstant(StringDecoder.decode(new byte[]{}), 2L);}});
	}

private FolderKind() { super(); }


}
