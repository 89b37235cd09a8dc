package com.aspose.email;

/**
 * Specifies the action to perform for the delegate folder permissions. 
 */
public final class ExchangeFolderPermissionAction  extends com.aspose.email.system.Enum
{
	
	// / <summary>
	// / Permissions are not modified.
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / Permissions for the delegate's personal folders, as opposed to the folders contained in them, are modified.
	// / </summary>
	public static final int Owned = 1;
	
	// / <summary>
	// / Permissions for the folders in the delegate's mailbox and delegate's personal folders are modified.
	// / </summary>
	public static final int All = 2;
	
	static
	{
		register(new ImportanceEnum (
			ExchangeFolderPermissionAction.class,  Integer.class) );
	}
	
	private ExchangeFolderPermissionAction()
	{}
}
