package com.aspose.email;

/** 
 Specifies the restore options.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
	private RestoreOptions()
	{
	}

	/**
	 No options
	*/
	public static final int None = 0;
	/**
	 Use recursive search and restore.
	*/
	public static final int Recursive = 0x1;
	/**
	 Remove non existent folders from destination in recursive search and restore mode.
	*/
	public static final int RemoveNonexistentFolders = 0x2;
	/**
	 Remove non existent items from destination in recursive search and restore mode.
	*/
	public static final int RemoveNonexistentItems = 0x4;

	static
	{
		com.aspose.email.system.Enum.register(new FlagsEnum2(RestoreOptions.class, Integer.class));
	}
}
