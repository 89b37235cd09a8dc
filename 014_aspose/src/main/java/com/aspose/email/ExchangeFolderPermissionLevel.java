package com.aspose.email;

/*
 Specifies a default folder permission.
*/
public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum {
	/*
	 The users to which you grant none level of permission can not see the folder or any of its contents
	*/
	public static final int None = 0;

	/*
	 The users to which you grant Owner level of permission can create, read,
	 * move, and modify items and folders. They can also take
	 * ownership of the folder itself and change folder properties, folders,
	 * everything
	*/
	public static final int Owner = 983;

	/*
	 The users to which you grant PublishingEditor level of permission can create
	 * and modify items and subfolders.
	*/
	public static final int PublishingEditor = 215;

	/*
	 The users to which you grant Editor level of permission can create, read
	 * and modify items.
	*/
	public static final int Editor = 87;

	/*
	 The users to which you grant PublishingAuthor level of permission can
	 * create and read items, and create subfolders.
	*/
	public static final int PublishingAuthor = 175;

	/*
	 The users to which you grant Author level of permission can create and read
	 * items.
	*/
	public static final int Author = 47;

	/*
	 The users to which you grant NoneditingAuthor level of permission can
	 * create items and delete items that they own. They can also
	 * read items so that they can use them to reference subsequent items
	*/
	public static final int NoneditingAuthor = 15;

	/*
	 The users to which you grant Reviewer level of permission can read items.
	*/
	public static final int Reviewer = 3;

	/*
	 The users to which you grant Contributor level of permission can create and
	 * modify items.
	*/
	public static final int Contributor = 5;

	/*
	 Custom level of permission.
	*/
	public static final int Custom = 0x40000000;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 983L);
				addConstant(zbpi.a(new byte[]{}), 215L);
				addConstant(zbpi.a(new byte[]{}), 87L);
				addConstant(zbpi.a(new byte[]{}), 175L);
				addConstant(zbpi.a(new byte[]{}), 47L);
				addConstant(zbpi.a(new byte[]{}), 15L);
				addConstant(zbpi.a(new byte[]{}), 3L);
				addConstant(zbpi.a(new byte[]{}), 5L);
				addConstant(zbpi.a(new byte[]{}), 1073741824L);
			}
		});
	}

	private ExchangeFolderPermissionLevel() {

	}
}
