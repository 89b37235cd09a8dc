package com.aspose.email;

/**
 * Specifies admitted actions for delegate.
 */
public final class ExchangeDelegateFolderPermissionLevel  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / Permissions are not specified.
	// / </summary>
	public static final int NotSpecified = -1;
	
	// / <summary>
	// / User(s) cannot access the delegate's calendar information.
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / User(s) can access the delegate's calendar information but cannot modify the delegate's calendar.
	// / </summary>
	public static final int Reviewer = 1;
	
	// / <summary>
	// / User(s) can access the delegate's calendar information and create items in the delegate's calendar.
	// / </summary>
	public static final int Author = 2;
	
	// / <summary>
	// / User(s) can access, create, and modify items in the delegate's calendar.
	// / </summary>
	public static final int Editor = 3;
	
	// / <summary>
	// / Permission level is rather from the ExchangePermissionLevel 
	// / </summary>
	public static final int Custom = 4;
	
	static
	{
		register(new MessageStateEnum (
			ExchangeDelegateFolderPermissionLevel.class,  Integer.class) );
	}
	
	private ExchangeDelegateFolderPermissionLevel()
	{}
}
