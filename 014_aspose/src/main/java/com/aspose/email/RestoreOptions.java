package com.aspose.email;

/** 
 Defines flags to customize restore operation.
 These flags can be combined using binary OR (|) operator.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
	/** 
	 No special action is performed.
	*/
	public static final int None = 0;
	/** 
	 Indicates that all subfolders are restored.
	*/
	public static final int Recursive = 1;
	/** 
	 Indicates that folders not present even in the backup are removed.
	*/
	public static final int RemoveNonexistentFolders = 2;
	/** 
	 Indicates that items not present even in the backup are removed.
	*/
	public static final int RemoveNonexistentItems = 4;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 4L);
				}
			});
	}

	private RestoreOptions()
	{
	}
}
