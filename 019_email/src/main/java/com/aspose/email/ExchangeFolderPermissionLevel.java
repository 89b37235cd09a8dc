package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents permission level settings for a specific user for a specific exchange folder.
*/
public final class ExchangeFolderPermissionLevel extends Enum
{
	//
	// Summary:
	//     No permissions
	public static final int None = 0;
	//
	// Summary:
	//     The owner permission level has CreateItems, CreateSubfolders, FolderContact, FolderOwner, FolderVisible, ReadItems, 
	// 		EditOwnItems, EditAllItems, DeleteOwnItems, DeleteAllItems.
	public static final int Owner = 983;
	//
	// Summary:
	//     The publishing editor permission level has CreateItems, CreateSubfolders, FolderVisible, ReadItems, EditAllItems, DeleteOwnItems, 
	// 		DeleteAllItems.
	public static final int PublishingEditor = 215;
	//
	// Summary:
	//     The editor permission level has CreateItems, FolderVisible, ReadItems, EditAllItems, DeleteOwnItems, DeleteAllItems.
	public static final int Editor = 87;
	//
	// Summary:
	//     The publishing author permission level has CreateItems, CreateSubfolders, FolderVisible, ReadItems, EditOwnItems, DeleteOwnItems.
	public static final int PublishingAuthor = 175;
	//
	// Summary:
	//     The author permission level has CreateItems, FolderVisible, ReadItems, EditOwnItems, DeleteOwnItems.
	public static final int Author = 47;
	//
	// Summary:
	//     The nonediting author permission level has CreateItems, FolderVisible, ReadItems, DeleteOwnItems.
	public static final int NoneditingAuthor = 15;
	//
	// Summary:
	//     The reviewer permission level has FolderVisible, ReadItems.
	public static final int Reviewer = 3;
	//
	// Summary:
	//     The contributor permission level has CreateItems, FolderVisible.
	public static final int Contributor = 5;
	//
	// Summary:
	//     The permission corresponds to a custom user role
	public static final int Custom = 0x40000000;

	static
	{
		Enum.register(new SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), Owner);
			addConstant(XorStringDecoder.decode(new byte[] {}), PublishingEditor);
			addConstant(XorStringDecoder.decode(new byte[] {}), Editor);
			addConstant(XorStringDecoder.decode(new byte[] {}), PublishingAuthor);
			addConstant(XorStringDecoder.decode(new byte[] {}), Author);
			addConstant(XorStringDecoder.decode(new byte[] {}), NoneditingAuthor);
			addConstant(XorStringDecoder.decode(new byte[] {}), Reviewer);
			addConstant(XorStringDecoder.decode(new byte[] {}), Contributor);
			addConstant(XorStringDecoder.decode(new byte[] {}), Custom);
		}});
	}

	private ExchangeFolderPermissionLevel()
	{
	}

}
