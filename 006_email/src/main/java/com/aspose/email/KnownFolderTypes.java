package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Defines folders with distinguished folder ids.
 */
public final class KnownFolderTypes extends Enum
{
	/** 
	 Unknown folder
	 */
	public static final int Unknown = 0;

	/** 
	 Denotes Root folder with all mailboxes.
	 */
	public static final int Root = 1;

	/** 
	 Represents the default folder for storing Calendar items.
	 */
	public static final int Calendar = 2;

	/** 
	 Represents the default folder for storing Contact items.
	 */
	public static final int Contacts = 3;

	/** 
	 Represents the default folder for storing Deleted items.
	 */
	public static final int DeletedItems = 4;

	/** 
	 Represents the default folder for storing Draft items.
	 */
	public static final int Drafts = 5;

	/** 
	 Represents the default folder for storing Inbox items.
	 */
	public static final int Inbox = 6;

	/** 
	 Represents the default folder for storing Journal items.
	 */
	public static final int Journal = 7;

	/** 
	 Represents the default folder for storing Note items.
	 */
	public static final int Notes = 8;

	/** 
	 Represents the default folder for storing items in the Outbox.
	 */
	public static final int Outbox = 9;

	/** 
	 Represents the default folder for storing Sent items.
	 */
	public static final int SentItems = 10;

	/** 
	 Represents the default folder for storing Task items.
	 */
	public static final int Tasks = 11;

	static
	{
		Enum.register(new KnownFolderTypesEnumInfo(KnownFolderTypes.class, Integer.class));
	}

	private KnownFolderTypes()
	{
	}
}
