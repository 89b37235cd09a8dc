package com.aspose.email;

/*
 Specifies the read access to the folder.
*/
public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum {
	/*
	 None read access.
	*/
	public static final int None = 0;

	/*
	 Full details on folders.
	*/
	public static final int FullDetails = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
			}
		});
	}

	private ExchangeFolderPermissionReadAccess() {

	}
}
