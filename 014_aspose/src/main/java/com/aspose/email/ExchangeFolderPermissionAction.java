package com.aspose.email;

/*
 Specifies what kind of permission can be applied to folder.
*/
public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum {
	public static final int None = 0;

	/*
	 You can modify only your own items.
	*/
	public static final int Owned = 1;

	/*
	 You can modify all items on folder.
	*/
	public static final int All = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeFolderPermissionAction() {

	}
}
