package com.aspose.email;

public final class ExchangeFolderPermissionReadAccess  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / Item and contents visibility (None)
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / Item and contents visibility (FullDetails)
	// / </summary>
	public static final int FullDetails = 1;
	
	static
	{
		register(new TwoValueSimpleEnum (
			ExchangeFolderPermissionReadAccess.class,  Integer.class) );
	}
	
	private ExchangeFolderPermissionReadAccess()
	{}
}
