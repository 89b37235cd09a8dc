package com.aspose.email;

/** 
 Flags that determine the behavior of the mailbox item restoration method.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
	 /** 
	 Restoration shouldn't be recursive.
	*/
	public static final int None = 0;
	 /** 
	 Restoration should be recursive.
	*/
	public static final int Recursive = 1;
	 /** 
	 Perform the restoration so that folders that don't exist in the archive are removed.
	*/
	public static final int RemoveNonexistentFolders = 2;
	 /** 
	 Perform the restoration so that items that don't exist in the archive are removed.
	*/
	public static final int RemoveNonexistentItems = 4;

	 static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, Integer.class) {{ 
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
		}});
	}

	private RestoreOptions()
	{

	}
}
