package com.aspose.email;

/**
 * Represents a set shared folders for delegate.
 */
public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum
{
	
	//The None (0x0) option is used to specify that the delegate will have no permission.
	public static final int None = 0;
	
	// The Owned (0x1) option is used to specify that the owner of the folder is allowed to create and read items that are owned by the delegate.
	public static final int Owned = 1;
	
	/// The All (0x2) option is used to specify that the owner of the folder is allowed to create and read any items that are not owned by the delegate.
	public static final int All = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeFolderPermissionAction()
	{
	}
}
