package com.aspose.email;

/** 
 Flags that describe a mail folder.
*/
class FolderFlag extends MessageFlag
{
	public static final FolderFlag UNSELECTABLE = new FolderFlag((long)0x10000000,
		ByteStringDecoder.decode(new byte[] { }));

	// registers the flag
	static
	{
		allFlags.addItem(UNSELECTABLE);
	}

	/** 
	 Returns the name of a folder flag.

	 @param flag The folder flag value.
	 @return The name of the folder flag.
	*/
	public static String getFlagName(FolderFlag flag)
	{
		return flag.getName();
	}

	/** 
	 Creates a folder flag.
	*/
	private FolderFlag(long value, String name)
	{
		super(value, name);
	}
}
