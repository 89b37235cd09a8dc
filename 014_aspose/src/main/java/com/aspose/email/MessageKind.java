/*
 * Bit-flag values for the kind of a message, registered as a flagged enum so Normal (1) and
 * FolderAssociatedInformation (2) can combine, for example into 3.
 */
package com.aspose.email;

public final class MessageKind extends com.aspose.email.system.Enum {
	/**
	 The normal message.
	*/
	public final static int Normal = 0x00000001;
	/**
	 The folder associated information message.
	*/
	public final static int FolderAssociatedInformation = 0x00000002;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), Normal);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), FolderAssociatedInformation);
			}
		});
	}
	
	private MessageKind() {}
}
