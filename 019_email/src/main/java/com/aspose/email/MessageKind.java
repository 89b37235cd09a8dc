/*
 * Registers flagged integer constants for the kind of message, Normal (1) and
 * FolderAssociatedInformation (2), whose values sit in separate bits and so can be combined.
 */
package com.aspose.email;

public final class MessageKind extends com.aspose.email.system.Enum
{
	public static final int Normal = 1;
	public static final int FolderAssociatedInformation = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class)
			{
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
	private MessageKind()
	{
	}
}
