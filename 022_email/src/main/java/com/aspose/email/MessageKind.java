package com.aspose.email;

/**
 Holds bitmask values that indicate the type of Message object being represented.
*/
public final class MessageKind extends com.aspose.email.system.Enum
{
	/** 
	 Normal message.
	*/
	public static final int Normal = 1;
	/** 
	 Folder associated information message.
	*/
	public static final int FolderAssociatedInformation = 2;

	static
	{
        register(new FlaggedEnum(MessageKind.class, Integer.class) {
			{
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
			}
		});
	}

	private MessageKind()
	{
	}
}
