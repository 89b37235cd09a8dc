package com.aspose.email;

/**
 * This enumeration presents a list of most popular folders in IPM (Inter Personal Messages).
 */
public final class StandardIpmFolder extends com.aspose.email.system.Enum
{
	/**
	 * Inbox.
	 */
	public static final int Inbox = 0;
	/**
	 * Deleted Items.
	 */
	public static final int DeletedItems = 1;
	/**
	 * Outbox.
	 */
	public static final int Outbox = 2;
	/**
	 * Sent Items.
	 */
	public static final int SentItems = 3;
	/**
	 * Appointments.
	 */
	public static final int Appointments = 4;
	/**
	 * Contacts.
	 */
	public static final int Contacts = 5;
	/**
	 * Drafts.
	 */
	public static final int Drafts = 6;
	/**
	 * Journal.
	 */
	public static final int Journal = 7;
	/**
	 * Notes.
	 */
	public static final int Notes = 8;
	/**
	 * Tasks.
	 */
	public static final int Tasks = 9;
	/**
	 * Sync issues.
	 */
	public static final int SyncIssues = 10;
	/**
	 * Junk email.
	 */
	public static final int JunkEmail = 11;
	/**
	 * No folder specified.
	 */
	public static final int Unspecified = 12;

	/**
	 * Private constructor.
	 */
	private StandardIpmFolder() {
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StandardIpmFolder.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), Inbox);
				addConstant(zbfb.a(new byte[]{}), DeletedItems);
				addConstant(zbfb.a(new byte[]{}), Outbox);
				addConstant(zbfb.a(new byte[]{}), SentItems);
				addConstant(zbfb.a(new byte[]{}), Appointments);
				addConstant(zbfb.a(new byte[]{}), Contacts);
				addConstant(zbfb.a(new byte[]{}), Drafts);
				addConstant(zbfb.a(new byte[]{}), Journal);
				addConstant(zbfb.a(new byte[]{}), Notes);
				addConstant(zbfb.a(new byte[]{}), Tasks);
				addConstant(zbfb.a(new byte[]{}), SyncIssues);
				addConstant(zbfb.a(new byte[]{}), JunkEmail);
				addConstant(zbfb.a(new byte[]{}), Unspecified);
			}
		});
	}
}
