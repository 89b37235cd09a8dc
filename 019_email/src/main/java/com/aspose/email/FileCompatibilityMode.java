package com.aspose.email;

/** 
 Represents the compatibility mode of the storage.
*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
	private FileCompatibilityMode() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class)
		{
			{
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	/** 
	 No compatibility mode
	*/
	public static final int None = 0;

	/** 
	 Allows line breaks that consist of a carriage return only.
	*/
	public static final int AllowCROnly = 1;

	/** 
	 Preserves TNEF attachments.
	*/
	public static final int PreserveTnefAttachments = 2;
}
