package com.aspose.email;

public final class ExchangeFolderUserType  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / The user type is undetermined.
	// / </summary>
	public static final int Default = 0;
	
	// / <summary>
	// / The user type is anonymous.
	// / </summary>
	public static final int Anonymous = 1;
	
	// / <summary>
	// / The user type is undistinguished.
	// / </summary>
	public static final int Undistinguished = 2;
	
	static
	{
		register(new ThreeValueSimpleEnum (
			ExchangeFolderUserType.class,  Integer.class) );
	}
	
	private ExchangeFolderUserType()
	{}
}
