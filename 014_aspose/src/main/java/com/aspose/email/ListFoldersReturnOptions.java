package com.aspose.email;

/** 
 Defines additional return options provided by the server in response to listing a root folder's contents.
*/
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum
{
	/** 
	 None of these options has been set.
	*/
	public static final int None = 0;
	/** 
	 Subscription information.
	*/
	public static final int Subscribed = 1;
	/** 
	 Children information.
	*/
	public static final int Children = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersReturnOptions.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			}
		});
	}
	
	private ListFoldersReturnOptions()
	{
	}
}
