package com.aspose.email;

/**
 
 Specifies the file format of note attachment.
 
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
	/**
	 Specifies the message format (MSG).
	*/
	public static final int Msg = 0;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSaveFormat.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
			}
		});
	}

	private NoteSaveFormat()
	{
	}
}
