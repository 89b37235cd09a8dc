package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Defines folders with distinguished folder ids.
 */
public final class KnownFolders extends Enum
{
	/** 
	 Folder is not set
	 */
	public static final int NotDefined = 0;

	/** 
	 The root folder of the the mailbox.  For an on-premises user, this is the folder at the top of the visual hierarchy in the All Mail Folders view in Microsoft Outlook.
	 */
	public static final int Root = 1;

	/** 
	 The folder contains calendar items for the mailbox.
	 */
	public static final int Calendar = 2;

	/** 
	 The folder contains contacts for the mailbox.
	 */
	public static final int Contacts = 3;

	/** 
	 The folder storing deleted items for the mailbox.
	 */
	public static final int DeletedItems = 4;

	/** 
	 The folder storing draft messages of the mailbox.
	 */
	public static final int Drafts = 5;

	/** 
	 The folder storing incoming mail for the mailbox.
	 */
	public static final int Inbox = 6;

	/** 
	 The folder storing the journal of the mailbox.
	 */
	public static final int Journal = 7;

	/** 
	 The folder storing notes for the mailbox.
	 */
	public static final int Notes = 8;

	/** 
	 The folder storing messages waiting to be sent for the mailbox.
	 */
	public static final int Outbox = 9;

	/** 
	 The folder storing copies of sent messages for the mailbox.
	 */
	public static final int SentItems = 10;

	/** 
	 The folder storing tasks for the mailbox.
	 */
	public static final int Tasks = 11;

	static
	{
		Enum.register(new WeekFlagEnum(KnownFolders.class, Integer.class));
	}

	private KnownFolders()
	{
	}
}
