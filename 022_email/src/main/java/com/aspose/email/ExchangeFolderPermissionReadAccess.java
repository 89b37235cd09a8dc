package com.aspose.email;

public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum
{
	
	// The None (0x0) option is used to specify that the delegate will have no permission.
	public static final int None = 0;
	
	// The FullDetails (0x1) option is used to specify that the delegate will have permission to view all properties on items in a folder.
	public static final int FullDetails = 1;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeFolderPermissionReadAccess()
	{
	}
}
