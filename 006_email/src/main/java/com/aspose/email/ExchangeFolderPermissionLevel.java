package com.aspose.email;

public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum
{
	// / <summary>
	// / The user cannot read or write any items in the folder.
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / The user has all permissions.
	// / </summary>
	public static final int Owner = 983;
	
	// / <summary>
	// / The user can create items, read all items, and modify or delete all items.
	// / </summary>
	public static final int PublishingEditor = 215;
	
	// / <summary>
	// / The user can create items, read all items, and modify or delete items the user created.
	// / </summary>
	public static final int Editor = 87;
	
	// / <summary>
	// / The user can create items and read items, and modify or delete items the user created.
	// / </summary>
	public static final int PublishingAuthor = 175;
	
	// / <summary>
	// / The user can create and read items.
	// / </summary>
	public static final int Author = 47;
	
	// / <summary>
	// / The user can create and read items.
	// / </summary>
	public static final int NoneditingAuthor = 15;
	
	// / <summary>
	// / The user can read items only.
	// / </summary>
	public static final int Reviewer = 3;
	
	// / <summary>
	// / The user can create items and read items.
	// / </summary>
	public static final int Contributor = 5;
	
	// / <summary>
	// / Custom
	// / </summary>
	public static final int Custom = 1073741824;
	
	
	static
	{
		register(new PermissionEnum (
			ExchangeFolderPermissionLevel.class,  Integer.class) );
	}
	
	private ExchangeFolderPermissionLevel()
	{}
}
