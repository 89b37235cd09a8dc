package com.aspose.email;

/** 
 Specifies the kind of a message.
*/
public final class MessageKind extends com.aspose.email.system.Enum
{
	/** 
	 A normal message.
	*/
	public static final int Normal = 1;
	/** 
	 A folder associated information message.
	*/
	public static final int FolderAssociatedInformation = 2;

	static
	{
		com.aspose.email.system.Enum.register(new MessageKindEnumInfo(MessageKind.class, Integer.class));
	}

	private MessageKind()
	{}
}
