package com.aspose.email;

/** 
 Defines the listing options for a root folder.
*/
public final class ListFoldersOptions extends com.aspose.email.system.Enum
{
	/** 
	 None of these options has been set.
	*/
	public static final int None = 0;
	/** 
	 Returns subscribed folders only.
	*/
	public static final int Subscribed = 1;
	/** 
	 Returns a list of folders from the IMAP server.
	*/
	public static final int Remote = 2;
	/** 
	 Returns first-level children only.
	*/
	public static final int RecursiveMatch = 4;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersOptions.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			}
		});
	}
	
	private ListFoldersOptions()
	{
	}
}
