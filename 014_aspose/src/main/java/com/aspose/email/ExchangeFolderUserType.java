package com.aspose.email;

/*
 Specifies the user type for the folder
*/
public final class ExchangeFolderUserType extends com.aspose.email.system.Enum {
	/*
	 Default user type
	*/
	public static final int Default = 0;

	/*
	 Anonymous user type
	*/
	public static final int Anonymous = 1;

	/*
	 Undistinguished user type
	*/
	public static final int Undistinguished = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderUserType.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeFolderUserType() {

	}
}
