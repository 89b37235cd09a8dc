package com.aspose.email;

/**
 * Represents the overall delegate permission for a folder.
 */
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum
{
	public static final int NotSpecified = -1;
	
	//The None (0x0) option is used to specify that the delegate will have no permission.
	public static final int None = 0;
	
	//The Reviewer (0x1) option is used to specify that the delegate is allowed to read items in the folder.
	public static final int Reviewer = 1;
	
	//The Author (0x2) option is used to specify that the delegate is allowed to create items in the folder and read, edit, and delete items that the delegate created.
	public static final int Author = 2;
	
	//The Editor (0x3) option is used to specify that the delegate is allowed to create items in the folder and read, edit, and delete all items, as well as create subfolders in the folder.
	public static final int Editor = 3;
	
	// The Custom (0x4) option is used to specify the permissions are defined explicitly by setting the value of each folder permission for the delegate.
	public static final int Custom = 4;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeDelegateFolderPermissionLevel()
	{
	}
}
