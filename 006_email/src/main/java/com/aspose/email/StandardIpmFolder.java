package com.aspose.email;

/** 
 <p>Single value property constants for extracting default folders from the message store</p>
*/
public final class StandardIpmFolder extends com.aspose.email.system.Enum
{
	/** 
	 <p>The Inbox.</p>
	*/
	public static final int Inbox = 0;

	/** 
	 <p>The Deleted Items folder.</p>
	*/
	public static final int DeletedItems = 1;

	/** 
	 <p>The Outbox.</p>
	*/
	public static final int Outbox = 2;

	/** 
	 <p>The Sent Items folder.</p>
	*/
	public static final int SentItems = 3;

	/** 
	 <p>The Calendar folder.</p>
	*/
	public static final int Appointments = 4;

	/** 
	 <p>The Contacts folder.</p>
	*/
	public static final int Contacts = 5;

	/** 
	 <p>The Drafts folder.</p>
	*/
	public static final int Drafts = 6;

	/** 
	 <p>The Journal folder.</p>
	*/
	public static final int Journal = 7;

	/** 
	 <p>The Notes folder.</p>
	*/
	public static final int Notes = 8;

	/** 
	 <p>The Tasks folder.</p>
	*/
	public static final int Tasks = 9;

	/**
	 The Synchronization Issues folder
	*/
	public static final int SyncIssues = 10;

	/**
	 Junk Email
	*/
	public static final int JunkEmail = 11;

	/**
	 Unspecified
	*/
	public static final int Unspecified = 12;
	static
	{
		com.aspose.email.system.Enum.register(new StandardIpmFolderDescriptor(StandardIpmFolder.class, Integer.class));
	}

	private StandardIpmFolder()
	{
	}
}
